/*
 * Command that sets the ListView stage to 2 when performed.
 */
package bawa.actions;

public final class SetStage2Action implements Command {
   SetStage2Action(ShowHintAction action) {
   }

   public final void perform() {
      ListView.setStage(2);
   }
}
