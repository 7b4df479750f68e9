package bawa.game;

/**
 * The client under the name FriendSearchAction uses.
 */
public class Client extends NetworkClient {
	public static Client getInstance() {
		return FriendManager.getInstance();
	}
}
