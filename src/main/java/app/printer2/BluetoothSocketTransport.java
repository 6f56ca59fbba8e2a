/*
 * Classic Bluetooth socket transport. Bytes are written straight to the socket in small,
 * rate-limited chunks, while replies are read from the shared inbox queue rather than the socket's
 * input stream. The link counts as usable only while both the connected flag and the socket report
 * connected.
 */
package app.printer2;

import android.bluetooth.BluetoothSocket;

import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BluetoothSocketTransport implements Transport {
    public final AtomicBoolean connected;
    public final BluetoothSocket socket;
    public final GenericPrinter owner;
    public final LinkedBlockingQueue inbox;
    public final NotificationBridge connection;
    /**
     * End of the last pacing window in System.nanoTime terms; 0 means nothing has been written
     * yet, and the value carries over between write calls.
     */
    public long lastWriteNanos;

    public BluetoothSocketTransport(AtomicBoolean connected, BluetoothSocket socket, GenericPrinter owner, LinkedBlockingQueue inbox, NotificationBridge connection) {
        this.connected = connected;
        this.socket = socket;
        this.owner = owner;
        this.inbox = inbox;
        this.connection = connection;
    }

    @Override
    public boolean isConnected() {
        return connected.get() && socket.isConnected();
    }

    @Override
    public byte[] read(long timeoutMillis) {
        // Blocks until a reply arrives or the adjusted timeout passes, and poll returns null on
        // timeout; an interruption becomes an IllegalStateException.
        try { return (byte[]) inbox.poll(y5.wd.b(timeoutMillis,1L,5000L),TimeUnit.MILLISECONDS); } catch (InterruptedException e) { throw new IllegalStateException(e.getMessage(), e); }
    }

    @Override
    public boolean isAsync() {
        return connection.waitWhile(() -> isConnected());
    }

    @Override
    public boolean isStale() {
        synchronized (connection.readLock) {
            return FlowControlParser.isPaused(connection.reader, System.nanoTime());
        }
    }

    @Override
    public void clearPending() {
        inbox.clear();
    }

    @Override
    public void close() {
        connected.set(false);
        connection.resetState();
        try { socket.close(); } catch (Throwable ignored) {}
    }

    @Override
    public void write(byte[] data) {
        try { OutputStream os = socket.getOutputStream();
        // The esc language gets 256-byte chunks at 16 KiB/s; every other language gets 128 bytes
        // at 4 KiB/s.
        int chunkSize = owner.language.equals("esc") ? 256 : 128;
        long bytesPerSecond = owner.language.equals("esc") ? 16L * 1024L : 4L * 1024L;
        for (int offset = 0; offset < data.length;) {
            // Checked before every chunk, so a drop in the middle of a job stops the rest from
            // being sent.
            if (!isConnected()) {
                x8.i_2.b("蓝牙连接已断开");
                break;
            }
            int end = Math.min(data.length, offset + chunkSize);
            // Taken before the blocking write, so time spent writing counts toward the window.
            long now = System.nanoTime();
            int count = end - offset;
            os.write(data, offset, end - offset);
            os.flush();
            // 按字节速率限速，必要时等待上一块的发送时间窗口
            long cost = ((long) count * 1_000_000_000L) / bytesPerSecond;
            // start is never earlier than one chunk's cost before now, so idle time earns at most
            // one chunk of credit; e.g. 256 bytes at 16,384 B/s cost 15,625,000 ns, about 15.6 ms,
            // and back-to-back chunks sleep until each window ends.
            long start = lastWriteNanos == 0 ? now : Math.max(lastWriteNanos, now - cost);
            lastWriteNanos = start + cost;
            long wait = lastWriteNanos - System.nanoTime();
            if (wait > 0) {
                TimeUnit.NANOSECONDS.sleep(wait);
            }
            offset = end;
        }
        } catch (java.io.IOException | InterruptedException e) { throw new IllegalStateException(e.getMessage(), e); }
    }
}
