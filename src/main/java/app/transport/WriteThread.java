/*
 * Sends queued packets to the Transport one at a time on its own thread while running is set.
 * takeFirst blocks until a packet arrives, and closeStreams queues a shutdown signal to wake it
 * once running is cleared. Packets with a callback are registered with the ReadThread before their
 * bytes go out. An IOException while running disconnects the transport, and the queue is emptied
 * when the loop ends.
 */
package app.transport;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingDeque;

import packet.Packet;
import printer.sdk.util.SystemConstants;

public final class WriteThread extends Thread {
    public final Transport parent;
    public final LinkedBlockingDeque queue;

    public WriteThread(Transport transport) {
        super();
        this.queue = new LinkedBlockingDeque(1000);
        this.parent = transport;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        while (this.parent.running) {
            try {
                Packet packet = (Packet) this.queue.takeFirst();
                byte[] payload = packet.getPayload();
                // Skips packets with a null or empty payload and checks running again, because the
                // wait in takeFirst may outlast the connection.
                if (this.parent.running && payload != null && payload.length > 0) {
                    if (packet.callback != null) {
                        // Registered before writing, so the pending entry already exists when the
                        // reply is read.
                        this.parent.reader.send(packet);
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("write ");
                    sb.append(payload.length);
                    sb.append(" bytes");
                    int logLevel = SystemConstants.logLevel;
                    synchronized (SystemConstants.class) {
                    }
                    this.parent.write(payload);
                    System.currentTimeMillis();
                }
            } catch (IOException unused) {
                if (this.parent.running) {
                    int logLevel = SystemConstants.logLevel;
                    synchronized (SystemConstants.class) {
                    }
                    this.parent.disconnect();
                }
            } catch (Exception unused2) {
                // Other exceptions, such as an interrupt during takeFirst, are swallowed, and the
                // loop tries again while running stays set.
                int logLevel = SystemConstants.logLevel;
                synchronized (SystemConstants.class) {
                }
            }
        }
        int logLevel = SystemConstants.logLevel;
        synchronized (SystemConstants.class) {
        }
        // Packets still queued at this point are discarded unsent.
        this.queue.clear();
    }
}
