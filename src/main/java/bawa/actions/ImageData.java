package bawa.actions;

/**
 * An avatar: its id, the PNG bytes and its name.
 */
public final class ImageData {
   public short id;
   public byte[] data;
   public String name;
}
