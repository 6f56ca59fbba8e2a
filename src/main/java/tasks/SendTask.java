/*
 * Runs as the timeout of one packet. It only acts if the packet is still in reader.pending, and
 * the kind and flag it carries play no part in run.
 */
package tasks;

import app.transport.ReadThread;
import packet.Packet;

/**
 * The time-out of a packet waiting for its reply: if it is still waiting, it stops waiting and its
 * callback gets null.
 */
public final class SendTask implements Runnable {
    public final ReadThread reader;
    public final Packet packet;
    public final int kind;
    public final boolean flag;

    public SendTask(ReadThread reader, Packet packet, int kind, boolean flag) {
        this.reader = reader;
        this.packet = packet;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        // remove returns false once the packet is no longer pending, for example when it has
        // already been answered, so this task hands null to the callback at most once.
        if (reader.pending.remove(packet) && packet.callback != null) {
            packet.callback.onResponse(null);
        }
    }
}
