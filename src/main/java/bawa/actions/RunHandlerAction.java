/*
 * Menu action that calls run() on the handler returned by ListView.getHandler().
 */
package bawa.actions;

public final class RunHandlerAction implements MenuAction {
	RunHandlerAction(ListView menu) {
	}

	public final void perform() {
		ListView.getHandler().run();
	}
}
