/*
 * Callback run when a menu entry is chosen, taking no arguments and returning nothing.
 */
package bawa.actions;

public interface MenuAction {
   void perform();
}
