package bawa.actions;

/**
 * A message of the inbox.
 */
public final class ChatMessage {
   public int fromId;
   public String fromName;
   public String text;

   public String toString() {
      return fromName + ": " + text;
   }
}
