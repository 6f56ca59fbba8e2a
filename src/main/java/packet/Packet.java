/*
 * Subclasses supply the bytes through getPayload; callback and timeout are public mutable fields.
 */
package packet;

/**
 * Something the write thread sends. A packet with a callback waits for a reply for at most timeout
 * milliseconds.
 */
public abstract class Packet {
    public ResponseCallback callback;
    public long timeout;

    public abstract byte[] getPayload();
}
