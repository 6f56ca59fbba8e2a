/*
 * A single-method interface, so a lambda can serve as a packet's reply handler.
 */
package packet;

/**
 * Receives the reply to a packet: the bytes of one read, or null when the packet timed out.
 */
public interface ResponseCallback {
    void onResponse(byte[] data);
}
