/*
 * A Packet subtype that carries no data: getPayload always returns null instead of bytes.
 */
package app.transport;

import packet.Packet;

/**
 * Queued on close to wake the write thread; it carries nothing to send.
 */
public final class ShutdownSignal extends Packet {

    @Override
    public byte[] getPayload() {
        return null;
    }
}
