package bawa.actions;

/**
 * An outgoing message under the name the room options use.
 */
public final class DataPacket extends Message {
   DataPacket(int command) {
      super(command);
   }
}
