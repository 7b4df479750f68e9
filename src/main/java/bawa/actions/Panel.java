package bawa.actions;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A screen: its title, its lines (items) and the lcdui commands that run its actions. A screen
 * with text fields is shown as an lcdui Form holding them; the others are drawn on the Canvas.
 * Named by ClassCleanup (table 0, index 30); it holds no static state.
 */
public class Panel extends Overlay {
   String title;
   Vector items;
   final Vector commands = new Vector();
   javax.microedition.lcdui.Form form;
   // The screen this one was opened from; GameScreen.close goes back to it.
   Panel back;
   private final Vector targets = new Vector();
   private int fields;

   Panel(String title) {
      this.title = title;
      add("Làm mới", new RefreshListAction(this));
   }

   /**
    * A command that runs a MenuAction, shows a Panel, or with null closes this screen.
    */
   final void add(String label, Object target) {
      javax.microedition.lcdui.Command c = new javax.microedition.lcdui.Command(label, javax.microedition.lcdui.Command.SCREEN, 1);
      commands.addElement(c);
      targets.addElement(target);
      if (form != null) {
         form.addCommand(c);
      }
   }

   /**
    * Adds a text field; the first one makes this screen a Form.
    */
   final Item field(Item f) {
      if (form == null) {
         form = new javax.microedition.lcdui.Form(title);
         form.setCommandListener(GameScreen.canvas);

         for (int i = 0; i < commands.size(); i++) {
            form.addCommand((javax.microedition.lcdui.Command)commands.elementAt(i));
         }
      }

      form.append(f);
      fields++;
      return f;
   }

   final void perform(javax.microedition.lcdui.Command c) {
      Object target = targets.elementAt(commands.indexOf(c));
      if (target == null) {
         GameScreen.close();
      } else if (target instanceof Panel) {
         ((Panel)target).show();
      } else {
         ((MenuAction)target).perform();
      }
   }

   /**
    * A key of the Canvas, as its game action.
    */
   void key(int action) {
   }

   public void show() {
      refresh();
      GameScreen.setCurrent(this);
   }

   public void setItems(Vector items) {
      this.items = items;
      refresh();
   }

   public void refresh() {
      if (form != null) {
         while (form.size() > fields) {
            form.delete(fields);
         }

         for (int i = 0; items != null && i < items.size(); i++) {
            form.append(String.valueOf(items.elementAt(i)));
         }
      }

      GameScreen.canvas.repaint();
   }

   public void render(Graphics g) {
      int width = UiManager.getScreenWidth() - 4;
      g.setColor(0);
      int y = GameScreen.drawText(g, title, 2, 2, width) + 4;

      for (int i = 0; items != null && i < items.size(); i++) {
         y = GameScreen.drawText(g, String.valueOf(items.elementAt(i)), 2, y, width);
      }
   }

   public static void cleanup() {
   }
}
