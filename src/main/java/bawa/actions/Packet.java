package bawa.actions;

/**
 * An outgoing message under the name dk uses.
 */
public final class Packet extends Message {
   Packet(int command) {
      super(command);
   }
}
