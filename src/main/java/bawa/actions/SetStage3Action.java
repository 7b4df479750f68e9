/*
 * Command that sets the ListView stage to 3 when performed.
 */
package bawa.actions;

public final class SetStage3Action implements Command {
   SetStage3Action(ListView view) {
   }

   public final void perform() {
      ListView.setStage(3);
   }
}
