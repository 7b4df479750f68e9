/*
 * Sends the panel's input text to the server as packet 54, then shows a confirmation message.
 */
package bawa.actions;

import java.io.IOException;

public final class SetNameAction implements MenuAction {
   SetNameAction(MenuScreen screen) {
   }

   public final void perform() {
      // Empty input sends nothing and shows no message. The input is read again below rather than
      // reused.
      if (!GameScreen.getPanel().input.getText().equals("")) {
         NetworkClient client = NetworkClient.getInstance();
         String text = GameScreen.getPanel().input.getText();
         DataPacket packet = new DataPacket(54);

         try {
            packet.getOutput().writeUTF(text);
         } catch (IOException e) {
         }

         client.sender.send(packet);
         packet.release();
         GameScreen.showMessage("Đã đặt xong");
      }
   }
}
