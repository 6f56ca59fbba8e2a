/*
 * Sends a space-separated hex command over a CommandChannel, collects the raw reply for a fixed
 * window, and hands both to a ResultCallback. run() prepares the channel for the command, applies
 * the options and writes the parsed bytes. It then drains a ChunkReader in 100 ms reads until the
 * deadline and passes the collected bytes to the callback as formatted hex. Any exception closes
 * the connection and reports an error message instead; in every case the busy flag is cleared and
 * the channel released.
 */
package app.printer2;

import callbacks.ResultCallback;
import d9.i_2;
import d9.k_2;
import kotlin.collections.CollectionsKt;
import w9.d_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;

public final class WriteReadTask implements Runnable {
    public final String command;
    public final ResultCallback callback;
    public final String hexData;
    public final JSONObject options;
    public final long timeoutMs;
    public final CommandChannel transport;

    public WriteReadTask(CommandChannel transport, String command, JSONObject options, String hexData, long timeoutMs, ResultCallback callback) {
        this.transport = transport;
        this.command = command;
        this.options = options;
        this.hexData = hexData;
        this.timeoutMs = timeoutMs;
        this.callback = callback;
    }

    @Override
    public final void run() {
        CommandChannel channel = this.transport;
        try {
            channel.prepare(this.command);
            channel.configure(this.options);
            // Repeated spaces produce empty pieces, which are dropped; e.g. "1B  40" yields the
            // tokens "1B" and "40".
            Iterable parts = d_2.v(this.hexData, new char[]{' '});
            ArrayList<String> tokens = new ArrayList<>();
            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    tokens.add((String) part);
                }
            }
            ArrayList<Byte> bytes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tokens, 10));
            for (String token : tokens) {
                CharsKt.checkRadix(16);
                // Casting to byte keeps the low 8 bits, so "FF" becomes -1; a non-hex token throws
                // NumberFormatException and lands in the catch below.
                bytes.add(Byte.valueOf((byte) Integer.parseInt(token, 16)));
            }
            channel.connection.write(k_2.D(bytes));

            // The wait is clamped to 0..20000 ms. Reading runs for the whole window even after
            // data arrives, so a 3000 ms timeout takes about 3 s unless a read throws.
            long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(RangesKt.coerceIn(this.timeoutMs, 0L, 20000L));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            ChunkReader reader = channel.connection.openReader();
            // Collect every response chunk until the deadline; the reader is closed either way.
            try {
                while (System.nanoTime() < deadline) {
                    byte[] chunk = reader.read(100L);
                    if (chunk != null) {
                        output.write(chunk);
                    }
                }
            } catch (Throwable t) {
                AutoCloseableKt.closeFinally(reader, t);
                throw t;
            }
            AutoCloseableKt.closeFinally(reader, null);
            channel.prepare(this.command);
            // The reply bytes are joined with spaces through ByteFormatter(2), and the request
            // hexData is echoed as the first argument.
            this.callback.onResult(this.hexData, i_2.o(output.toByteArray(), " ", new ByteFormatter(2)), null);
        } catch (Exception e) {
            channel.connection.close();
            String message = e.getMessage();
            // A null exception message is replaced with a fixed fallback text, so the callback
            // always receives a non-null error string.
            this.callback.onResult(this.hexData, "", message == null ? "诊断失败" : message);
        } finally {
            channel.busy.set(false);
            channel.release();
        }
    }
}
