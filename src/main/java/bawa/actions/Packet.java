package bawa.actions;

/**
 * An outgoing message under the name AvatarCache uses.
 */
public final class Packet extends Message {
   Packet(int command) {
      super(command);
   }
}
