/*
 * Menu action that only shows a fixed message; the contact list argument is ignored.
 */
package bawa.actions;

public final class ComposeHintAction implements MenuAction {
   ComposeHintAction(ContactList contacts) {
   }

   public final void perform() {
      GameScreen.showMessage("Để soạn tin mới, xin vào mục Bạn Bè rồi chọn nhắn tin");
   }
}
