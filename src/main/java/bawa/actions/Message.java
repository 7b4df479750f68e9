package bawa.actions;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

/**
 * An outgoing message: its command and the payload written to getOutput() (also writer()).
 * DataPacket and Packet are the same thing under other names.
 */
public class Message {
   final int command;
   final ByteArrayOutputStream payload = new ByteArrayOutputStream();
   private final DataOutputStream output = new DataOutputStream(payload);

   public Message(int command) {
      this.command = command;
   }

   public final DataOutputStream getOutput() {
      return output;
   }

   public final DataOutputStream writer() {
      return output;
   }

   /**
    * Drops the payload once it is sent.
    */
   public final void release() {
      payload.reset();
   }

   /**
    * Named by ClassCleanup (table 0, index 9); Message holds no static state, so this does nothing,
    * also when called on a message after sending.
    */
   public static void cleanup() {
   }
}
