/*
 * Stand-in for the game server. The real server is outside this project and cannot be had
 * here; this small program lets both MIDlets of the suite (program A, bawa.actions, and
 * program B, bawa.game) log in and receive every server message. Both programs and this
 * stand-in read the one message table below.
 *
 * HTTP port (default 8088): any GET is answered with the body "127.0.0.1:<game port>". The
 * MIDlets reach it through -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<http port>.
 *
 * Game port (default 8089), every message both ways: byte command, short length, then length
 * bytes of payload (DataOutputStream: int, short, byte, boolean, UTF).
 * entry = int id, UTF name; list = short count, then count entries.
 *
 * Requests (client to server)                     answer
 *   1 log in        UTF name, UTF password          1
 *   2 register      UTF gameId, UTF password        2
 *   3 room list     -                               3
 *   4 friend list   -                               4
 *   5 add friend    int id                          6
 *  18 room password UTF                             -
 *  19 bet           int                             -
 *  20 room size     byte n (2, 4, 6, 8)             -
 *  36 friend search UTF name                        5
 *  38 avatar        short id                        8
 *  54 room name     UTF                             -
 *
 * Server messages (console name, payload)
 *   1 login      int ownId, int coins          15 invite    UTF text
 *   2 register   UTF gameId, boolean avail.,   16 notice    UTF text
 *                UTF smsPrefix, UTF smsNumber  17 inbox     int fromId, UTF fromName, UTF text
 *   3 rooms      byte mode, list               18 error     UTF text
 *   4 friends    list                          19 info      UTF text
 *   5 search     list                          20 message   UTF text
 *   6 addfriend  byte result                   21 download  UTF text, UTF url
 *   7 delfriend  byte result                   22 list      int mode, list
 *   8 avatar     short id, UTF name,           23 members   list
 *                int length, bytes (a PNG)     24 ranking   list
 *   9 room       int hostId, int mapId,        25 slot      int id, byte slot
 *                byte slot, list               26 mode      byte command
 *  10 join       int slot, entry               27 changeslot int id, byte slot
 *  11 ready      int id, boolean ready         28 score     int id, int value
 *  12 leave      int id
 *  13 chat       int id, UTF text
 *  14 kick       int id
 *
 * Console: each line sends one server message to every connected client: its name, then its
 * values separated by '|' (the last value takes the rest of the line). A list is id:name pairs
 * separated by commas (may be empty). The avatar message appends a blank PNG itself.
 *   chat 2|xin chao    notice Bao tri luc 10h    room 2|1|0|2:alice,3:bobby    list 1|2:alice
 * "help" lists the names with their values.
 */
package server;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.*;
import javax.imageio.ImageIO;

public class GameServer {
   /** Server messages 1..28: name, value types (i int, s short, b byte, z boolean, u UTF, l list, p the PNG), values. */
   static final String[] MESSAGES = {
      "login ii ownId|coins", "register uzuu gameId|available|smsPrefix|smsNumber", "rooms bl mode|list",
      "friends l list", "search l list", "addfriend b result", "delfriend b result",
      "avatar sup id|name (+ a blank PNG)", "room iibl hostId|mapId|slot|list", "join iiu slot|id|name",
      "ready iz id|ready", "leave i id", "chat iu id|text", "kick i id", "invite u text", "notice u text",
      "inbox iuu fromId|fromName|text", "error u text", "info u text", "message u text",
      "download uu text|url", "list il mode|list", "members l list", "ranking l list",
      "slot ib id|slot", "mode b command", "changeslot ib id|slot", "score ii id|value"};

   private int httpPort, gamePort;
   private final List<DataOutputStream> clients = new Vector<DataOutputStream>();
   private final Map<Integer, String> players = new TreeMap<Integer, String>();
   private final Map<Integer, List<Integer>> friends = new HashMap<Integer, List<Integer>>();
   private int nextId = 6;
   private String roomName = "Phong 1", roomPassword = "";
   private int bet = 100, size = 4;
   private byte[] png;

   public GameServer(int httpPort, int gamePort) {
      this.httpPort = httpPort;
      this.gamePort = gamePort;
      players.put(2, "alice");
      players.put(3, "bobby");
      players.put(4, "carol");
      players.put(5, "david");
   }

   public int httpPort() {
      return httpPort;
   }

   public int gamePort() {
      return gamePort;
   }

   /** Opens both server sockets and serves them on daemon threads. */
   public void start() throws IOException {
      ByteArrayOutputStream b = new ByteArrayOutputStream();
      ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", b);
      png = b.toByteArray();
      final ServerSocket http = new ServerSocket(httpPort);
      final ServerSocket game = new ServerSocket(gamePort);
      httpPort = http.getLocalPort();
      gamePort = game.getLocalPort();
      daemon(() -> {
         while (true) {
            try (Socket s = http.accept()) {
               answerHttp(s);
            } catch (IOException e) {
               System.out.println("http: " + e);
            }
         }
      });
      daemon(() -> {
         while (true) {
            try {
               Socket s = game.accept();
               daemon(() -> serve(s));
            } catch (IOException e) {
               System.out.println("game: " + e);
            }
         }
      });
      System.out.println("game server stand-in: http port " + httpPort + ", game port " + gamePort);
   }

   private static void daemon(Runnable r) {
      Thread t = new Thread(r);
      t.setDaemon(true);
      t.start();
   }

   private void answerHttp(Socket s) throws IOException {
      s.setSoTimeout(5000);
      BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
      String request = in.readLine();
      for (String h = request; h != null && h.length() > 0; h = in.readLine()) {
      }
      String body = "127.0.0.1:" + gamePort;
      System.out.println("http " + request + " -> " + body);
      OutputStream out = s.getOutputStream();
      out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length()
            + "\r\nConnection: close\r\n\r\n" + body).getBytes("ISO-8859-1"));
      out.flush();
   }

   /** Reads one client's requests until it closes. */
   private void serve(Socket s) {
      DataOutputStream out = null;
      System.out.println("client connected: " + s.getRemoteSocketAddress());
      try {
         DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
         out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
         clients.add(out);
         int me = 0;
         while (true) {
            int cmd = in.readUnsignedByte();
            byte[] data = new byte[in.readUnsignedShort()];
            in.readFully(data);
            me = answer(out, cmd, new DataInputStream(new ByteArrayInputStream(data)), me);
         }
      } catch (IOException e) {
         clients.remove(out);
         System.out.println("client left: " + s.getRemoteSocketAddress());
         try {
            s.close();
         } catch (IOException e2) {
         }
      }
   }

   /** Answers one request; returns the client's player id (0 until it logs in). */
   private synchronized int answer(DataOutputStream out, int cmd, DataInputStream in, int me) throws IOException {
      Payload p = new Payload();
      String name;
      switch (cmd) {
      case 1:
         name = in.readUTF();
         System.out.println("recv 1 log in: " + name);
         if (name.length() == 0) {
            p.writeUTF("Ten dang nhap trong.");
            send(out, 18, p, "empty name");
            return me;
         }
         me = idOf(name);
         if (me == 0) {
            players.put(me = nextId++, name);
         }
         p.writeInt(me);
         p.writeInt(1000);
         send(out, 1, p, me + "|1000");
         return me;
      case 2:
         name = in.readUTF();
         boolean free = name.length() > 0 && idOf(name) == 0;
         System.out.println("recv 2 register: " + name);
         if (free) {
            players.put(nextId++, name);
         }
         p.writeUTF(name);
         p.writeBoolean(free);
         p.writeUTF("REG ");
         p.writeUTF("8000");
         send(out, 2, p, name + "|" + free + "|REG |8000");
         return me;
      case 3:
         System.out.println("recv 3 room list");
         String room = roomName + " (" + bet + " xu, " + size + " nguoi" + (roomPassword.length() > 0 ? ", co mat khau)" : ")");
         p.writeByte(0);
         p.writeShort(1);
         p.writeInt(1);
         p.writeUTF(room);
         send(out, 3, p, "0|1:" + room);
         return me;
      case 4:
         System.out.println("recv 4 friend list");
         send(out, 4, list(p, friendsOf(me)), friendsOf(me).toString());
         return me;
      case 5:
         int id = in.readInt();
         List<Integer> mine = friendsOf(me);
         int result = !players.containsKey(id) || mine.contains(id) ? 1 : mine.size() >= 10 ? 2 : 0;
         System.out.println("recv 5 add friend " + id);
         if (result == 0) {
            mine.add(id);
         }
         p.writeByte(result);
         send(out, 6, p, "" + result);
         return me;
      case 36:
         name = in.readUTF();
         System.out.println("recv 36 search: " + name);
         List<Integer> found = new ArrayList<Integer>();
         for (Map.Entry<Integer, String> e : players.entrySet()) {
            if (e.getValue().contains(name)) {
               found.add(e.getKey());
            }
         }
         send(out, 5, list(p, found), found.toString());
         return me;
      case 38:
         short avatar = in.readShort();
         System.out.println("recv 38 avatar " + avatar);
         p.writeShort(avatar);
         p.writeUTF("avi" + avatar);
         p.writeInt(png.length);
         p.write(png);
         send(out, 8, p, avatar + "|avi" + avatar + " (" + png.length + " bytes of PNG)");
         return me;
      case 54:
         roomName = in.readUTF();
         System.out.println("recv 54 room name: " + roomName);
         return me;
      case 18:
         roomPassword = in.readUTF();
         System.out.println("recv 18 room password: " + roomPassword);
         return me;
      case 19:
         bet = in.readInt();
         System.out.println("recv 19 bet: " + bet);
         return me;
      case 20:
         size = in.readByte();
         System.out.println("recv 20 room size: " + size);
         return me;
      default:
         System.out.println("recv " + cmd + ": ignored");
         return me;
      }
   }

   private int idOf(String name) {
      for (Map.Entry<Integer, String> e : players.entrySet()) {
         if (e.getValue().equals(name)) {
            return e.getKey();
         }
      }
      return 0;
   }

   private List<Integer> friendsOf(int me) {
      List<Integer> l = friends.get(me);
      if (l == null) {
         friends.put(me, l = new ArrayList<Integer>());
      }
      return l;
   }

   private Payload list(Payload p, List<Integer> ids) throws IOException {
      p.writeShort(ids.size());
      for (int id : ids) {
         p.writeInt(id);
         p.writeUTF(players.get(id));
      }
      return p;
   }

   private static void send(DataOutputStream out, int cmd, Payload p, String values) throws IOException {
      byte[] data = p.bytes();
      synchronized (out) {
         out.writeByte(cmd);
         out.writeShort(data.length);
         out.write(data);
         out.flush();
      }
      System.out.println("sent " + cmd + " " + MESSAGES[cmd - 1].split(" ")[0] + " " + values);
   }

   /** Sends the server message that a console line names to every connected client. */
   public void command(String line) {
      line = line.trim();
      if (line.length() == 0) {
         return;
      }
      int space = line.indexOf(' ');
      String name = space < 0 ? line : line.substring(0, space);
      String rest = space < 0 ? "" : line.substring(space + 1);
      if (name.equals("help")) {
         for (String m : MESSAGES) {
            String[] spec = m.split(" ", 3);
            System.out.println("  " + spec[0] + " " + spec[2]);
         }
         System.out.println("  (values separated by |; a list is id:name,id:name)");
         return;
      }
      int cmd = 0;
      while (cmd < MESSAGES.length && !MESSAGES[cmd].startsWith(name + " ")) {
         cmd++;
      }
      if (cmd == MESSAGES.length) {
         System.out.println("unknown message '" + name + "': type help");
         return;
      }
      String[] spec = MESSAGES[cmd].split(" ", 3);
      String types = spec[1];
      int n = types.replace("p", "").length();
      String[] v = rest.split("\\|", n);
      Payload p = new Payload();
      try {
         if (v.length != n) {
            throw new IllegalArgumentException();
         }
         int k = 0;
         for (char t : types.toCharArray()) {
            String s = t == 'p' ? "" : t == 'u' ? v[k++] : v[k++].trim();
            switch (t) {
            case 'i': p.writeInt(Integer.parseInt(s)); break;
            case 's': p.writeShort(Short.parseShort(s)); break;
            case 'b': p.writeByte(Byte.parseByte(s)); break;
            case 'z': p.writeBoolean(s.equals("1") || s.equalsIgnoreCase("true")); break;
            case 'u': p.writeUTF(s); break;
            case 'p': p.writeInt(png.length); p.write(png); break;
            default:
               String[] entries = s.length() == 0 ? new String[0] : s.split(",");
               p.writeShort(entries.length);
               for (String e : entries) {
                  String[] pair = e.split(":", 2);
                  p.writeInt(Integer.parseInt(pair[0].trim()));
                  p.writeUTF(pair[1]);
               }
            }
         }
      } catch (Exception e) {
         System.out.println("usage: " + spec[0] + " " + spec[2]);
         return;
      }
      for (DataOutputStream out : clients.toArray(new DataOutputStream[0])) {
         try {
            send(out, cmd + 1, p, rest);
         } catch (IOException e) {
            System.out.println("send failed: " + e);
         }
      }
      if (clients.isEmpty()) {
         System.out.println("no client connected");
      }
   }

   /** A payload being written. */
   static class Payload extends DataOutputStream {
      Payload() {
         super(new ByteArrayOutputStream());
      }

      byte[] bytes() {
         return ((ByteArrayOutputStream) out).toByteArray();
      }
   }

   /** Args: [http port [game port]], default 8088 and 8089. Reads console lines from stdin. */
   public static void main(String[] args) throws Exception {
      GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088,
            args.length > 1 ? Integer.parseInt(args[1]) : 8089);
      server.start();
      System.out.println("type a server message (help lists them)");
      BufferedReader console = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
      for (String line = console.readLine(); line != null; line = console.readLine()) {
         server.command(line);
      }
      Thread.sleep(Long.MAX_VALUE);
   }
}
