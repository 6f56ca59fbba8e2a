/*
 * Receives bytes from the owning Transport on a dedicated thread while its running flag is set.
 * Each chunk read is handed, as a copy, to the oldest packet in the pending queue and to the
 * transport's listener. WriteThread calls send before writing a packet that expects a reply; send
 * queues it and schedules a SendTask timeout. A read failure while running disconnects the
 * transport, and when the loop ends the pending packets are dropped and the scheduler is shut
 * down.
 */
package app.transport;

import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import events.Callback;
import packet.Packet;
import printer.sdk.util.SystemConstants;
import tasks.SendTask;

public final class ReadThread extends Thread {
    /**
     * Reused for every read, so receivers only ever get Arrays.copyOf copies of the bytes read.
     * One read delivers at most 1024 bytes.
     */
    public final byte[] buffer = new byte[1024];
    public final Transport parent;
    public final LinkedBlockingDeque pending;
    public ScheduledExecutorService scheduler;

    public ReadThread(Transport transport) {
        super();
        // Holds at most 100 packets. offerLast on a full deque returns false without adding the
        // packet, even though its timeout task has already been scheduled.
        this.pending = new LinkedBlockingDeque(100);
        this.parent = transport;
    }

    // Queues a packet that waits for a response and schedules its timeout task.
    public final void send(Packet packet) {
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        // Created lazily, and created again after run() has shut it down and cleared it, so send
        // works again on a later connection.
        if (scheduledExecutorService == null || scheduledExecutorService.isShutdown()) {
            this.scheduler = Executors.newScheduledThreadPool(5);
        }
        this.scheduler.schedule(new SendTask(this, packet, 9, false), packet.timeout, TimeUnit.MILLISECONDS);
        this.pending.offerLast(packet);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        while (this.parent.running) {
            try {
                Transport transport = this.parent;
                byte[] data = this.buffer;
                int read = transport.read(data);
                if (read < 0) {
                    // End of stream: the printer closed the link; the catch below ends the connection.
                    throw new EOFException();
                }
                if (read > 0) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("read ");
                    sb.append(read);
                    sb.append(" bytes");
                    int logLevel = SystemConstants.logLevel;
                    synchronized (SystemConstants.class) {
                    }
                    // Each chunk answers only the head packet, in send order. If a reply arrives
                    // as reads of 10 and 6 bytes, the 10 bytes go to the head packet and the 6
                    // bytes go to the next pending one, if any.
                    Packet packet = (Packet) this.pending.peek();
                    if (packet != null && packet.callback != null) {
                        this.pending.poll();
                        packet.callback.onResponse(Arrays.copyOf(data, read));
                    }
                    Callback listener = this.parent.listener;
                    if (listener != null) {
                        listener.onData(Arrays.copyOf(data, read));
                    }
                }
            } catch (IOException unused) {
                // When disconnect() has already cleared running, the IOException from the closed
                // stream just ends the loop without a second disconnect.
                if (this.parent.running) {
                    int logLevel = SystemConstants.logLevel;
                    synchronized (SystemConstants.class) {
                    }
                    synchronized (SystemConstants.class) {
                    }
                    this.parent.disconnect();
                }
            }
        }
        int logLevel = SystemConstants.logLevel;
        synchronized (SystemConstants.class) {
        }
        this.pending.clear();
        ScheduledExecutorService scheduledExecutorService = this.scheduler;
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            this.scheduler.shutdown();
            this.scheduler = null;
        }
    }
}
