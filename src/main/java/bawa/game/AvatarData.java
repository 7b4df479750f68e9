package bawa.game;

/**
 * An avatar: its id and the PNG bytes the server sent (none for a placeholder).
 */
public final class AvatarData {
	public short id;
	public byte[] imageData;
}
