/*
 * ChunkReader over the PrinterDriverImpl's current channel. Each read runs a PortOperation through
 * the transport's timeout runner and maps an empty result to null, while close does nothing.
 */
package app.printer2;

import tasks.PortOperation;
import util.Logger;

import kotlin.ranges.RangesKt;

public final class PrinterReader implements ChunkReader {
    public final PrinterDriverImpl transport;

    public PrinterReader(PrinterDriverImpl transport) {
        this.transport = transport;
    }

    @Override
    public final byte[] read(long timeoutMs) {
        PrinterDriverImpl transport = this.transport;
        // The timeout is clamped to 1..5000 ms, so 0 becomes 1 and 8000 becomes 5000.
        int timeout = (int) RangesKt.coerceIn(timeoutMs, 1L, 5000L);
        port.BasePort port = transport.channel;
        if (port != null) {
            byte[] data = (byte[]) transport.runWithTimeout(10L, new PortOperation(timeout, 1, port, transport));
            return data.length == 0 ? null : data;
        }
        // With no channel, the method logs a disconnect and returns null, the same as an empty
        // read.
        Logger.error("打印机已断开");
        return null;
    }

    @Override
    public final void close() {
    }
}
