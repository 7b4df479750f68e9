/*
 * Sends the panel's input text to the server as packet 18, then shows a confirmation message.
 */
package bawa.actions;

import java.io.IOException;

public final class SetPasswordAction implements MenuAction {
   SetPasswordAction(MenuScreen screen) {
   }

   public final void perform() {
      // There is no empty check here, so empty text is sent as is.
      NetworkClient client = NetworkClient.getInstance();
      String text = GameScreen.getPanel().input.getText();
      DataPacket packet = new DataPacket(18);

      try {
         packet.getOutput().writeUTF(text);
      } catch (IOException e) {
      }

      client.sender.send(packet);
      packet.release();
      GameScreen.showMessage("Đã đặt mật khẩu. Không ai vào được nếu không biết mật khẩu.");
   }
}
