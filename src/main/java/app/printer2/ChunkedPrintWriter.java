package app.printer2;

import core.UnitValue;
import app.camera.DispatchFunction;
import functions.TwoArgFunction;
import app.pipeline.ByteSink;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Per-chunk write step of a print job. In buffered mode chunks are collected into writes of about
 * 2040 bytes. Otherwise each chunk is sent at once and then paced by the rows it prints.
 */
public final class ChunkedPrintWriter implements TwoArgFunction {
    public final boolean buffered;
    public final ByteArrayOutputStream buffer;
    public final int dotsPerMm;
    public final q9.k_2 confirmed;
    public final PrintStepTask stopCheck;
    public final q9.k_2 queryPending;
    public final ByteSink output;
    public final byte[] statusQuery;
    public final int chunkSize;
    public final DispatchFunction byteCounter;
    public final q9.l_2 sentBytes;
    public final double byteRate;
    public final long intervalMs;
    public final double chunkRate;
    public final q9.k_2 unexpectedStatus;
    public final ArrayList statusBlock;
    public final q9.l_2 ackCount;
    public final q9.m_2 ackNanos;
    public final ChunkReader reader;

    public ChunkedPrintWriter(boolean buffered, ByteArrayOutputStream buffer, int dotsPerMm, q9.k_2 confirmed, PrintStepTask stopCheck, q9.k_2 queryPending, ByteSink output, byte[] statusQuery, int chunkSize, DispatchFunction byteCounter, q9.l_2 sentBytes, double byteRate, long intervalMs, double chunkRate, q9.k_2 unexpectedStatus, ArrayList statusBlock, q9.l_2 ackCount, q9.m_2 ackNanos, ChunkReader reader) {
        this.buffered = buffered;
        this.buffer = buffer;
        this.dotsPerMm = dotsPerMm;
        this.confirmed = confirmed;
        this.stopCheck = stopCheck;
        this.queryPending = queryPending;
        this.output = output;
        this.statusQuery = statusQuery;
        this.chunkSize = chunkSize;
        this.byteCounter = byteCounter;
        this.sentBytes = sentBytes;
        this.byteRate = byteRate;
        this.intervalMs = intervalMs;
        this.chunkRate = chunkRate;
        this.unexpectedStatus = unexpectedStatus;
        this.statusBlock = statusBlock;
        this.ackCount = ackCount;
        this.ackNanos = ackNanos;
        this.reader = reader;
    }

    @Override
    public final Object invoke(Object chunk, Object countArg) {
        try {
            // Expects a byte array and an Integer count. A count of -1 marks the last chunk.
            byte[] bytes = (byte[])chunk;
            int count = (Integer)countArg;
            long startedAt = System.nanoTime();
            if (buffered) {
                // Flushes before appending so that collected writes stay within 2040 bytes. A
                // single chunk longer than 2040 bytes is still appended whole to the emptied
                // buffer.
                if (buffer.size() + bytes.length > 2040) {
                    TicketPrintFlow.flushBuffered(buffer, queryPending, stopCheck, output, statusQuery, chunkSize, byteCounter, sentBytes, buffered, byteRate, intervalMs, chunkRate, unexpectedStatus, statusBlock, ackCount, ackNanos, reader);
                }

                buffer.write(bytes);
            } else {
                TicketPrintFlow.sendPaced(stopCheck, chunkSize, output, byteCounter, sentBytes, buffered, byteRate, intervalMs, chunkRate, bytes);
                // The wait in ms is ceil(count * 1000 / dotsPerMm / 40): count rows of dots fed at
                // 40 mm/s, less the time already spent in this call. For 240 rows at 8 dots per mm
                // that is 750 ms. Counts of 0 and -1 skip this wait.
                if (count > 0) {
                    TicketPrintFlow.sleepWhileActive(stopCheck, (long) Math.ceil(count * 1000.0 / dotsPerMm / 40.0) - TicketPrintFlow.elapsedMillis(startedAt));
                }
            }

            // -1 marks the last chunk of the job
            if (count == -1) {
                // Buffered jobs flush the remainder and report the outcome before confirmed is
                // set. Unbuffered jobs only wait a further 500 ms.
                if (buffered) {
                    TicketPrintFlow.flushBuffered(buffer, queryPending, stopCheck, output, statusQuery, chunkSize, byteCounter, sentBytes, buffered, byteRate, intervalMs, chunkRate, unexpectedStatus, statusBlock, ackCount, ackNanos, reader);
                    TicketPrintFlow.awaitAcknowledgement(unexpectedStatus, statusBlock, ackCount, ackNanos, stopCheck, reader, sentBytes);
                    confirmed.a = true;
                } else {
                    TicketPrintFlow.sleepWhileActive(stopCheck, 500L);
                }
            }

            // Runs after every chunk, including the last.
            stopCheck.execute();
            return UnitValue.INSTANCE;
        } catch (Throwable thrown) {
            // Rethrows the throwable unchanged, including the checked IOException that
            // ByteArrayOutputStream.write(byte[]) declares.
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions pass through a method that does not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
