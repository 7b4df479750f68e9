/*
 * Closes the in-game dialog and shows a waiting message before asking FriendManager's shared
 * instance to request the room list.
 */
package bawa.game;

public final class LoadRoomListAction implements Action
{
	LoadRoomListAction(final GameActions owner) {}
	
    public final void perform() {
        Game.closeIngameDialog();
        Game.showWaiting("L\u1ea5y danh s\u00e1ch ph\u00f2ng");
        FriendManager.getInstance().requestRoomList();
    }
}
