/*
 * Stand-in for the platform's javax.wireless.messaging API (JSR 120): see Message.
 */
package javax.wireless.messaging;

public interface TextMessage extends Message {
   void setPayloadText(String data);
}
