package app.printer2;

import core.UnitValue;
import app.camera.DispatchFunction;
import functions.TwoArgFunction;
import app.pipeline.ByteSink;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Per-chunk write step of a print job. In buffered mode chunks are collected into writes of about
 * 2040 bytes. Otherwise each chunk is sent at once and then paced by the baud rate.
 */
public final class ChunkedPrintWriter implements TwoArgFunction {
    public final boolean buffered;
    public final ByteArrayOutputStream buffer;
    public final int baudRate;
    public final q9.k_2 completion;
    public final PrintStepTask connection;
    public final q9.k_2 pending;
    public final ByteSink encoder;
    public final byte[] pendingBytes;
    public final int mode;
    public final DispatchFunction jobRecord;
    public final q9.l_2 sink;
    public final double scaleFactor;
    public final long startNanos;
    public final double ratio;
    public final q9.k_2 queue;
    public final ArrayList items;
    public final q9.l_2 writeSink;
    public final q9.m_2 sequence;
    public final ChunkReader reader;

    public ChunkedPrintWriter(boolean buffered, ByteArrayOutputStream buffer, int baudRate, q9.k_2 completion, PrintStepTask connection, q9.k_2 pending, ByteSink encoder, byte[] pendingBytes, int mode, DispatchFunction jobRecord, q9.l_2 sink, double scaleFactor, long startNanos, double ratio, q9.k_2 queue, ArrayList items, q9.l_2 writeSink, q9.m_2 sequence, ChunkReader reader) {
        this.buffered = buffered;
        this.buffer = buffer;
        this.baudRate = baudRate;
        this.completion = completion;
        this.connection = connection;
        this.pending = pending;
        this.encoder = encoder;
        this.pendingBytes = pendingBytes;
        this.mode = mode;
        this.jobRecord = jobRecord;
        this.sink = sink;
        this.scaleFactor = scaleFactor;
        this.startNanos = startNanos;
        this.ratio = ratio;
        this.queue = queue;
        this.items = items;
        this.writeSink = writeSink;
        this.sequence = sequence;
        this.reader = reader;
    }

    @Override
    public final Object invoke(Object chunk, Object countArg) {
        try {
            // Expects a byte array and an Integer count. A count of -1 marks the last chunk.
            byte[] bytes = (byte[])chunk;
            int count = (Integer)countArg;
            long startedAt = System.nanoTime();
            boolean buffered = this.buffered;
            ByteArrayOutputStream buffer = this.buffer;
            PrintStepTask connection = this.connection;
            q9.k_2 pending = this.pending;
            ByteSink encoder = this.encoder;
            byte[] pendingBytes = this.pendingBytes;
            int mode = this.mode;
            DispatchFunction jobRecord = this.jobRecord;
            q9.l_2 sink = this.sink;
            double scaleFactor = this.scaleFactor;
            long startNanos = this.startNanos;
            double ratio = this.ratio;
            q9.k_2 queue = this.queue;
            ArrayList items = this.items;
            q9.l_2 writeSink = this.writeSink;
            q9.m_2 sequence = this.sequence;
            ChunkReader reader = this.reader;
            if (buffered) {
                // Flushes before appending so that collected writes stay within 2040 bytes. A
                // single chunk longer than 2040 bytes is still appended whole to the emptied
                // buffer.
                if (buffer.size() + bytes.length > 2040) {
                    TicketPrintFlow.flushBuffered(buffer, pending, connection, encoder, pendingBytes, mode, jobRecord, sink, buffered, scaleFactor, startNanos, ratio, queue, items, writeSink, sequence, reader);
                }

                buffer.write(bytes);
            } else {
                TicketPrintFlow.sendPaced(connection, mode, encoder, jobRecord, sink, buffered, scaleFactor, startNanos, ratio, bytes);
                // The wait in ms is ceil(count * 1000 / baudRate / 40), less the time already
                // spent in this call. For count 4800 at 9600 baud that is ceil(12.5) = 13 ms.
                // Counts of 0 and -1 skip this wait.
                if (count > 0) {
                    TicketPrintFlow.sleepWhileActive(connection, (long)Math.ceil((double)count * (double)1000.0F / (double)this.baudRate / (double)40.0F) - TicketPrintFlow.elapsedMillis(startedAt));
                }
            }

            // -1 marks the last chunk of the job
            if (count == -1) {
                // Buffered jobs flush the remainder and report the outcome before completion is
                // set. Unbuffered jobs only wait a further 500 ms.
                if (buffered) {
                    TicketPrintFlow.flushBuffered(buffer, pending, connection, encoder, pendingBytes, mode, jobRecord, sink, buffered, scaleFactor, startNanos, ratio, queue, items, writeSink, sequence, reader);
                    TicketPrintFlow.awaitStatus$reportPrintOutcome(queue, items, writeSink, sequence, connection, reader, sink);
                    this.completion.a = true;
                } else {
                    TicketPrintFlow.sleepWhileActive(connection, 500L);
                }
            }

            // Runs after every chunk, including the last.
            connection.execute();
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
