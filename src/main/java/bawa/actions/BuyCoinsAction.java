/*
 * Menu action that reads a whole-number amount from the open panel's input and sends it to the
 * server as packet 19. Text that is not a number throws, the exception is swallowed, and the panel
 * stays open.
 */
package bawa.actions;

import java.io.IOException;

public final class BuyCoinsAction implements MenuAction {
   BuyCoinsAction(MenuScreen screen) {
   }

   public final void perform() {
      try {
         int amount = Integer.parseInt(GameScreen.getPanel().input.getText());
         // A negative amount returns here before close, so the panel stays open; zero goes on.
         if (amount < 0) {
            return;
         }

         GameScreen.close();
         // With 50 coins, 80 closes the panel and shows a message with the coin count, while 30
         // sends packet 19 carrying 30.
         if (amount > TerrainMidlet.getPlayerData().coins) {
            GameScreen.showMessage((new StringBuffer("Bạn chỉ có ")).append(TerrainMidlet.getPlayerData().coins).append(" xu. Bạn chỉ có thể đặt tối đa được bao nhiêu đây.").toString());
            return;
         }

         NetworkClient client = NetworkClient.getInstance();
         int value = amount;
         NetworkClient target = client;
         DataPacket packet = new DataPacket(19);

         try {
            packet.getOutput().writeInt(value);
         } catch (IOException e) {
         }

         target.sender.send(packet);
         packet.release();
      } catch (Exception e) {
      }

   }
}
