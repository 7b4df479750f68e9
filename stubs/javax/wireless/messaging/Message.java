/*
 * Stand-in for the platform's javax.wireless.messaging API (JSR 120), which Maven Central does not
 * serve: only the members that TerrainMidlet.sendSms calls. The emulator has no sms:// connection,
 * so opening one fails and the send is never made.
 */
package javax.wireless.messaging;

public interface Message {
}
