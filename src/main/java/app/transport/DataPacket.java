/*
 * A Packet whose payload byte array is set directly and returned as-is.
 */
package app.transport;

import packet.Packet;

public final class DataPacket extends Packet {
    public byte[] payload;

    @Override // packet.Packet
    public final byte[] getPayload() {
        return this.payload;
    }
}
