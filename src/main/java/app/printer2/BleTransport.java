/*
 * Sends bytes to a BLE printer one GATT characteristic write at a time and takes its replies from
 * a queue. write holds writeLock, splits the data into chunks, and for each chunk parks a fresh
 * future in config.connectFuture and blocks until that future yields a status, so only one write
 * request is outstanding at a time. When chunks go out without acknowledgement they are also paced
 * to a byte rate, with the timing kept across calls in nextSendNanos. close clears notifyEnabled
 * and fails the parked future, so a blocked or looping write stops early.
 */
package app.printer2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.pipeline.BlockingAction;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import app.common.FileSaveTask;

import kotlin.ranges.RangesKt;

public final class BleTransport implements Transport {

    /**
     * Seconds each chunk may wait for its write status before the link is marked down.
     */
    private static final long SEND_TIMEOUT_SECONDS = 6;
    /**
     * Pacing rates in bytes per second: the first applies when deviceAddress matches the fixed
     * UUID string checked in write, the second applies otherwise.
     */
    private static final long CONNECTED_SEND_BPS = 16_384;
    private static final long PAIRED_SEND_BPS = 8_192;

    public final ConnectionState config;
    public final GenericPrinter session;
    public final BleLinkState gatt;
    public final NotificationBridge worker;
    /**
     * Incoming byte batches, taken by read and emptied by clearPending.
     */
    public final LinkedBlockingQueue<byte[]> inbox;
    /**
     * Held for a whole write call, which also guards the single config.connectFuture slot.
     */
    public final Object writeLock;
    /**
     * End of the current pacing slot in System.nanoTime terms; 0 until the first unacknowledged
     * chunk, and kept between write calls.
     */
    public long nextSendNanos;

    public BleTransport(ConnectionState config, Object writeLock, BleLinkState gatt, GenericPrinter session, LinkedBlockingQueue<byte[]> inbox, NotificationBridge worker) {
        this.config = config;
        this.writeLock = writeLock;
        this.gatt = gatt;
        this.session = session;
        this.inbox = inbox;
        this.worker = worker;
    }

    @Override
    public final boolean isConnected() {
        // All three must hold; close and a write timeout clear notifyEnabled, which makes this
        // false even while the GATT objects remain.
        return config.notifyEnabled && config.gatt != null && config.writeCharacteristic != null;
    }

    @Override
    public final byte[] read(long timeoutMs) {
        try {
            // Timeout is clamped to 1..5000 ms, so 0 still waits 1 ms and 60000 waits only 5 s;
            // poll returns null when nothing arrives.
            long timeout = RangesKt.coerceIn(timeoutMs, 1L, 5000L);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            return inbox.poll(timeout, timeUnit);
        } catch (Throwable th) {
            // Checked exceptions such as InterruptedException are rethrown as they are, without
            // wrapping.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean isAsync() {
        BlockingAction action = new BlockingAction(this, 17);
        return worker.waitWhile(action);
    }

    @Override
    public final void close() {
        // Cleared first so isConnected turns false and any write loop throws before its next
        // chunk.
        config.notifyEnabled = false;
        worker.resetState();
        CompletableFuture connectFuture = config.connectFuture;
        // Failing the parked future wakes a write blocked in get at once, and that write then
        // takes its timeout path.
        if (connectFuture != null) {
            connectFuture.completeExceptionally(new IllegalStateException("BLE 连接已关闭"));
        }
        // The remaining teardown is posted to the session's main handler instead of running on the
        // caller's thread.
        session.mainHandler.post(new FileSaveTask(6, this, gatt));
    }

    @Override
    public final boolean isStale() {
        NotificationBridge worker = this.worker;
        synchronized (worker.readLock) {
            // Stale means the flow-control reader reports a pause at the current time, checked
            // under the bridge's read lock.
            if (!FlowControlParser.isPaused(worker.reader, System.nanoTime())) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void clearPending() {
        inbox.clear();
    }

    @Override
    public final void write(byte[] bytes) {
        try {
            // Whole multi-chunk sends are serialized, so chunks from two calls never interleave.
            synchronized (this.writeLock) {
                BluetoothGatt bluetoothGatt = this.gatt.gatt;
                BluetoothGattCharacteristic characteristic = this.gatt.writeCharacteristic;
                // Write type 2 is WRITE_TYPE_DEFAULT, so each chunk is acknowledged; any other
                // type also gets the smaller chunk caps and the pacing below.
                boolean ack = config.mtu == 2;
                boolean transparentService = StringsKt.trim(config.deviceAddress).toString().equalsIgnoreCase("49535343-fe7d-4ae5-8fa9-9fafd205e455");
                // Chunk size is config.state minus 3, clamped to 20..512: 23 gives 20 and 247
                // gives 244. Without acknowledgement 244 is then cut to 180 for the matching UUID,
                // or to 128 when language is not esc.
                int chunkSize = RangesKt.coerceIn(config.state - 3, 20, 512);
                if (!ack && transparentService) {
                    chunkSize = Math.min(180, chunkSize);
                } else if (!ack && !this.session.language.equals("esc")) {
                    chunkSize = Math.min(128, chunkSize);
                }
                long rate;
                if (transparentService) {
                    rate = CONNECTED_SEND_BPS;
                } else {
                    rate = PAIRED_SEND_BPS;
                }
                long startNanos = System.nanoTime();
                int offset = 0;
                int packets = 0;
                while (offset < bytes.length) {
                    // Checked for each chunk so a close or timeout elsewhere abandons the rest of
                    // the buffer.
                    if (!isConnected()) {
                        throw new IllegalStateException("BLE 打印机已断开");
                    }
                    int end = Math.min(bytes.length, offset + chunkSize);
                    byte[] packet = ArraysKt.copyOfRange(bytes, offset, end);
                    CompletableFuture completableFuture = new CompletableFuture();
                    // Set before the request is issued and cleared on every exit path below.
                    config.connectFuture = completableFuture;
                    long sendNanos = System.nanoTime();
                    int writeType = config.mtu;
                    boolean written;
                    // API 33 and later return a status code where 0 means success; older levels
                    // set the value on the characteristic and return a boolean.
                    if (Build.VERSION.SDK_INT >= 33) {
                        written = bluetoothGatt.writeCharacteristic(characteristic, packet, writeType) == 0;
                    } else {
                        characteristic.setWriteType(writeType);
                        characteristic.setValue(packet);
                        written = bluetoothGatt.writeCharacteristic(characteristic);
                    }
                    // A rejected request is not retried; the rest of the buffer is dropped.
                    if (!written) {
                        config.connectFuture = null;
                        throw new IllegalStateException("BLE 发送写入请求失败，本任务不会自动重发");
                    }
                    Integer status;
                    try {
                        // Waits up to 6 s. A timeout, an interruption or the exceptional
                        // completion from close also clears notifyEnabled, so the link reads as
                        // disconnected afterwards.
                        status = (Integer) completableFuture.get(SEND_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    } catch (Exception e) {
                        config.connectFuture = null;
                        config.notifyEnabled = false;
                        throw new IllegalStateException("BLE 发送确认超时，本任务不会自动重发");
                    } finally {
                        config.connectFuture = null;
                    }
                    // Status 0 is success; a null completion or any other code fails the whole
                    // write.
                    if (status == null || status.intValue() != 0) {
                        throw new IllegalStateException(("BLE 写入失败（状态 " + status + "）").toString());
                    }
                    packets++;
                    // 无应答写入时按速率限速，避免打印机缓冲溢出
                    if (!ack) {
                        // Send time of one chunk at the chosen rate: 128 bytes at 8192 B/s is
                        // 15,625,000 ns, about 15.6 ms.
                        long duration = packet.length * 1000000000L / rate;
                        long previous = nextSendNanos;
                        if (previous != 0L) {
                            // The slot starts at the later of the previous slot end and now minus
                            // one duration. Back-to-back chunks therefore queue behind each other,
                            // while after an idle gap the chunk passes without sleeping but earns
                            // no extra credit.
                            sendNanos = Math.max(previous, sendNanos - duration);
                        }
                        long wait = (nextSendNanos = sendNanos + duration) - System.nanoTime();
                        if (wait > 0L) {
                            TimeUnit.NANOSECONDS.sleep(wait);
                        }
                    }
                    offset = end;
                }
                // Only sends of 512 bytes or more are logged.
                if (bytes.length >= 512) {
                    long elapsedMs = (System.nanoTime() - startNanos) / 1000000L;
                    StringBuilder sb = new StringBuilder("bleWrite len=");
                    sb.append(bytes.length);
                    sb.append(" packets=");
                    sb.append(packets);
                    sb.append(" chunk=");
                    sb.append(chunkSize);
                    sb.append(" rate=");
                    sb.append(rate);
                    sb.append(" ack=");
                    sb.append(ack);
                    sb.append(" ms=");
                    sb.append(elapsedMs);
                    Log.i("GenericTransport", sb.toString());
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The generic cast lets checked throwables escape methods that do not declare them; the
     * RuntimeException return type lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
