/*
 * Streams a checked raster receipt file to a printer and then waits for evidence of the result.
 * printFile first sends a status query. An answer within 800 ms selects buffered mode, where each
 * flushed batch is followed by a status query whose acknowledgement is awaited before the next
 * query goes out. Silence selects paced mode, which releases the reader and limits output to a
 * byte rate. parseRaster hands each piece of the file to a writer that sends through
 * flushBuffered, sendPaced and awaitStatus, and all of them share counters and flags that are
 * changed in place; awaitBatchTag and awaitPrintResult poll status afterwards.
 */
package app.printer2;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.normefen.normefen_app.MainActivity;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.camera.DispatchFunction;
import app.camera2.CommandFormatter;
import app.encoding.Closeables;
import app.encoding.RangeMath;
import app.errors.Errors;
import app.failure.FailureReporter;
import app.logging.Logger;
import app.pipeline.BlockingAction;
import app.pipeline.ByteSink;
import fileselector.plugin.ScannerSettingsFactory;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

/**
 * Apart from getInstance every method is static and receives all mutable state through its
 * parameters.
 */
public final class TicketPrintFlow {

    /**
     * Places the batch tag between the fixed prefix and suffix through CommandFormatter and
     * encodes the result as US-ASCII, so a non-ASCII character would not survive encoding
     * unchanged.
     */
    public static byte[] buildSetResponse(int batchTag) {
        byte[] bytes = CommandFormatter.format(batchTag, "SET RESPONSE \"", "\",BATCH\r\n").getBytes(Charsets.US_ASCII);
        return bytes;
    }

    /**
     * Recursively converts org.json values into plain collections: objects become LinkedHashMaps
     * in the order keys() yields, arrays become ArrayLists in index order, JSONObject.NULL becomes
     * null, and any other value is returned unchanged.
     */
    public static Object toJavaValue(Object obj) throws JSONException {
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            Iterator<String> keys = jSONObject.keys();
            v9.b_2 keyIterable = v9.c_2.a(keys);
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = keyIterable.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                linkedHashMap.put(next, toJavaValue(jSONObject.get((String) next)));
            }
            return linkedHashMap;
        }
        if (!(obj instanceof JSONArray)) {
            return q9.h_2.a(obj, JSONObject.NULL) ? null : obj;
        }
        JSONArray jSONArray = (JSONArray) obj;
        // Indices run from 0 up to but not including length(), so an empty JSONArray yields an
        // empty list.
        t9.a_2 indices = RangeMath.rangeUntil(0, jSONArray.length());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));
        Iterator indexIt = indices.iterator();
        while (((t9.b_2) indexIt).c) {
            arrayList.add(toJavaValue(jSONArray.get(((t9.b_2) indexIt).nextInt())));
        }
        return arrayList;
    }

    /**
     * Returns exactly length bytes, or logs an error and returns null if the stream ends first, so
     * a caller never receives a short array.
     */
    public static byte[] readExactly(BufferedInputStream input, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int count = input.read(buffer, offset, length - offset);
            // read returns -1 at end of stream; treating 0 the same way stops the loop from
            // spinning when a read makes no progress.
            if (count <= 0) {
                Logger.error("小票图片数据不完整，请从原单据重新打印");
                return null;
            }
            offset += count;
        }
        return buffer;
    }

    /**
     * Waits up to 10 seconds for the answer to the last status query. Only a clean acknowledgement
     * with no half-read status block counts: it increments ackCount, adds the wait to ackNanos and
     * runs printStepTask. An unexpected status, leftover block bytes or a timeout report a failure
     * instead.
     */
    public static final void awaitAcknowledgement(q9.k_2 unexpectedStatus, ArrayList statusBlock, q9.l_2 ackCount, q9.m_2 ackNanos, PrintStepTask printStepTask, ChunkReader reader, q9.l_2 sentBytes) {
        long startNanos = System.nanoTime();
        boolean acknowledged = awaitStatus(printStepTask, reader, statusBlock, unexpectedStatus, sentBytes, 10000L);
        if (!unexpectedStatus.a && statusBlock.isEmpty()) {
            if (acknowledged) {
                ackCount.a++;
                ackNanos.a += System.nanoTime() - startNanos;
                printStepTask.execute();
                return;
            }
            FailureReporter.report("打印机响应中断，打印失败；本任务不会自动重发");
            return;
        }
        FailureReporter.report("打印机响应异常，打印失败；本任务不会自动重发");
    }

    /**
     * Returns the confirmed flag that the writer sets during printing. When the probe fails, a
     * reader of an unsupported type ends the job with false before any data is sent. Every counter
     * is created here and shared by reference with ChunkedPrintWriter, so the final log line sees
     * the totals for the whole job.
     */
    public static boolean printFile(File file, int dots, int dotsPerMm, int chunkSize, long intervalMs, PrintStepTask printStepTask, ByteSink byteSink, DispatchFunction byteCounter, ChunkReader reader, boolean skipStatusCheck) {
        try {
            // printStepTask.execute runs at every stage and inside every wait loop, so it is the
            // point where a running job can be checked between steps.
            printStepTask.execute();
            long startNanos = System.nanoTime();
            q9.m_2 ackNanos = new q9.m_2(0);
            q9.l_2 ackCount = new q9.l_2();
            q9.l_2 sentBytes = new q9.l_2();
            byte[] statusQuery = new byte[0];
            ArrayList statusBlock = new ArrayList(4);
            q9.k_2 unexpectedStatus = new q9.k_2(0);
            boolean interrupted = false;
            boolean buffered;
            if (skipStatusCheck) {
                buffered = false;
            } else {
                byteSink.write(statusQuery);
                // The probe returns true only for a clean acknowledgement with no partial status
                // block, and that result fixes the mode for the whole job.
                buffered = awaitStatus(printStepTask, reader, statusBlock, unexpectedStatus, sentBytes, 800L);
            }
            // Without a status answer the reader is released and output is paced instead.
            if (!buffered) {
                if (reader instanceof AutoCloseable) {
                    reader.close();
                } else if (reader instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) reader;
                    // The common ForkJoinPool is never shut down, because it is shared across the
                    // process.
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean terminated = executorService.isTerminated();
                        if (!terminated) {
                            executorService.shutdown();
                            // Waiting goes on after an interrupt: the first interrupt only
                            // escalates to shutdownNow, and the interrupt flag is restored
                            // afterwards so callers still see it.
                            while (!terminated) {
                                try {
                                    terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException e) {
                                    if (!interrupted) {
                                        executorService.shutdownNow();
                                        interrupted = true;
                                    }
                                }
                            }
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (reader instanceof TypedArray) {
                    ((TypedArray) reader).recycle();
                } else if (reader instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) reader).release();
                } else {
                    if (!((Object) reader instanceof MediaDrm)) {
                        Errors.unexpected();
                        return false;
                    }
                    ((MediaDrm) (Object) reader).release();
                }
            }
            Log.i("AcmeReceipt", "flow=" + (buffered ? "buffered_window" : "paced_compatibility"));
            printStepTask.execute();
            q9.k_2 queryPending = new q9.k_2(0);
            q9.k_2 confirmed = new q9.k_2(0);
            // chunkRate is bytes per second for one chunk per interval, with chunkSize held within
            // 20..4096 and intervalMs within 10..1000. Example: chunkSize 512 and intervalMs 50
            // give 512 * 1000 / 50 = 10240.
            double chunkRate = RangesKt.coerceIn(chunkSize, 20, 4096) * 1000.0d / RangesKt.coerceIn(intervalMs, 10L, 1000L);
            // byteRate takes the lowest of 32768, chunkRate and a width limit of dots / 8 bytes
            // per row times dotsPerMm times 40. Example: 576 dots at 8 dots per mm give 72 * 8 *
            // 40 = 23040, so together with the chunkRate above, byteRate is 10240.
            double byteRate = Math.min(32768.0d, Math.min(chunkRate, dots / 8.0d * dotsPerMm * 40));
            ByteArrayOutputStream buffer = new ByteArrayOutputStream(2040);
            ChunkedPrintWriter writer = new ChunkedPrintWriter(buffered, buffer, dotsPerMm, confirmed, printStepTask, queryPending, byteSink, statusQuery, chunkSize, byteCounter, sentBytes, byteRate, intervalMs, chunkRate, unexpectedStatus, statusBlock, ackCount, ackNanos, reader);
            // The writer receives the header, each raster block and the trailer in file order; if
            // the parameters are invalid, parseRaster returns without calling it.
            parseRaster(file, dots, dotsPerMm, writer);
            Log.i("AcmeReceipt", "bytes=" + sentBytes.a + " elapsed_ms=" + elapsedMillis(startNanos) + " ack_count=" + ackCount.a + "" + ackNanos.a / 1000000 + "" + confirmed.a);
            return confirmed.a;
        } catch (Throwable thrown) {
            // Every exception, checked or not, leaves unwrapped through sneakyThrow, although none
            // is declared.
            throw sneakyThrow(thrown);
        }
    }

    public static final long elapsedMillis(long startNanos) {
        return (System.nanoTime() - startNanos) / 1000000;
    }

    /**
     * Sends the buffer, then waits for the acknowledgement of the previous status query, then
     * sends a new query. Because the wait follows the send, one query stays in flight while the
     * next batch is transmitted. An empty buffer does nothing and sends no query.
     */
    public static final void flushBuffered(ByteArrayOutputStream buffer, q9.k_2 queryPending, PrintStepTask printStepTask, ByteSink byteSink, byte[] statusQuery, int chunkSize, DispatchFunction byteCounter, q9.l_2 sentBytes, boolean buffered, double byteRate, long intervalMs, double chunkRate, q9.k_2 unexpectedStatus, ArrayList statusBlock, q9.l_2 ackCount, q9.m_2 ackNanos, ChunkReader reader) throws InterruptedException {
        if (buffer.size() == 0) {
            return;
        }
        byte[] pending = buffer.toByteArray();
        sendPaced(printStepTask, chunkSize, byteSink, byteCounter, sentBytes, buffered, byteRate, intervalMs, chunkRate, pending);
        buffer.reset();
        // queryPending starts false in printFile, so the first flush has no earlier query to wait
        // for.
        if (queryPending.a) {
            awaitAcknowledgement(unexpectedStatus, statusBlock, ackCount, ackNanos, printStepTask, reader, sentBytes);
        }
        printStepTask.execute();
        byteSink.write(statusQuery);
        queryPending.a = true;
    }

    /**
     * Sleeps in steps of at most 50 ms and runs printStepTask before each step. Zero or negative
     * millis return at once. Example: 120 ms sleeps 50, 50, then 20.
     */
    public static final void sleepWhileActive(PrintStepTask printStepTask, long millis) throws InterruptedException {
        while (millis > 0) {
            printStepTask.execute();
            long step = Math.min(50L, millis);
            Thread.sleep(step);
            millis -= step;
        }
    }

    /**
     * Reads status bytes until a plain acknowledgement arrives with no partial four-byte block,
     * and then returns true. It returns false on an unexpected byte, on a failure bit (after
     * reporting it), or once timeoutMs has passed. statusBlock persists between reads, so a block
     * may span several replies.
     */
    public static final boolean awaitStatus(PrintStepTask printStepTask, ChunkReader reader, ArrayList statusBlock, q9.k_2 unexpectedStatus, q9.l_2 sentBytes, long timeoutMs) {
        long startNanos = System.nanoTime();
        boolean acknowledged = false;
        while (true) {
            printStepTask.execute();
            // Each read waits at most 100 ms and at least 1 ms, so the final read never gets a
            // zero or negative wait. Example: timeoutMs 800 with 750 ms already gone gives a 50 ms
            // wait.
            long wait = Math.min(100L, Math.max(1L, timeoutMs - ((System.nanoTime() - startNanos) / 1000000)));
            byte[] reply = reader.read(wait);
            byte[] bytes = reply == null ? new byte[0] : reply;
            int length = bytes.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                byte b = bytes[index];
                int value = b & 255;
                // Outside a block each byte is sorted by masks. If (b & 0x93) equals 0x10 it
                // starts a block, if it equals 0x12 the byte is ignored, bits 0x90 mark it
                // unexpected, bits 0x0C mark a failure, and anything else is an acknowledgement.
                // Example: 0x00 acknowledges, and 0x14 starts a block because 0x14 & 0x93 is 0x10.
                if (statusBlock.isEmpty()) {
                    // A 0x10-type header starts a four-byte status block.
                    if ((b & 147) == 16) {
                        statusBlock.add(Integer.valueOf(value));
                    } else if ((b & 147) != 18) {
                        if ((b & 144) != 0) {
                            unexpectedStatus.a = true;
                            break;
                        }
                        if ((b & 12) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        acknowledged = true;
                    }
                } else {
                    if ((b & 144) != 0) {
                        unexpectedStatus.a = true;
                        break;
                    }
                    statusBlock.add(Integer.valueOf(value));
                    // Once four bytes are collected, the first, second and third are tested
                    // against 0x20, 0x6C and 0x0C. A match is reported as a failure; otherwise the
                    // block is cleared so later bytes start afresh.
                    if (statusBlock.size() == 4) {
                        if ((((Number) statusBlock.get(0)).intValue() & 32) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        if ((((Number) statusBlock.get(1)).intValue() & 108) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        if ((((Number) statusBlock.get(2)).intValue() & 12) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        statusBlock.clear();
                    }
                }
                index++;
            }
            if (unexpectedStatus.a) {
                Log.w("AcmeReceipt", "unexpected status=" + (reply != null ? d9.k_2.v(d9.i_2.u(reply, 16), ",", null, null, new ByteFormatter(7), 30) : null) + " sent=" + sentBytes.a);
                return false;
            }
            // acknowledged stays true across reads, so an acknowledgement followed by a block that
            // completes cleanly in a later read still returns true.
            if (acknowledged && statusBlock.isEmpty()) {
                return true;
            }
            if (((System.nanoTime() - startNanos) / 1000000) >= timeoutMs) {
                return false;
            }
        }
    }

    /**
     * Writes data in chunks of chunkSize held within 20..1024 bytes and counts each chunk in
     * byteCounter and sentBytes. Paced mode sleeps after every chunk so the running total never
     * outruns byteRate. Buffered mode sleeps only once at the end, and only when intervalMs
     * exceeds 20.
     */
    public static final void sendPaced(PrintStepTask printStepTask, int chunkSize, ByteSink byteSink, DispatchFunction byteCounter, q9.l_2 sentBytes, boolean buffered, double byteRate, long intervalMs, double chunkRate, byte[] data) throws InterruptedException {
        long startNanos = System.nanoTime();
        int offset = 0;
        while (offset < data.length) {
            printStepTask.execute();
            int end = Math.min(data.length, RangesKt.coerceIn(chunkSize, 20, 1024) + offset);
            byte[] chunk = d9.i_2.h(data, offset, end);
            byteSink.write(chunk);
            byteCounter.f(chunk.length);
            sentBytes.a += chunk.length;
            if (!buffered) {
                // The target is measured from the start using the bytes sent so far, so time spent
                // writing counts against the pause. Example: 1024 bytes at 10240 bytes per second
                // target 100 ms; if 30 ms have passed, it sleeps 70.
                sleepWhileActive(printStepTask, (long) Math.ceil(end * 1000.0d / byteRate) - elapsedMillis(startNanos));
            }
            offset = end;
        }
        if (buffered && intervalMs > 20) {
            // Example: 2040 bytes at a chunkRate of 10240 target 200 ms from the start of the
            // send.
            sleepWhileActive(printStepTask, (long) Math.ceil(data.length * 1000.0d / chunkRate) - elapsedMillis(startNanos));
        }
    }

    /**
     * Checks the file's command structure and passes each piece to onBlock. The second argument is
     * 0 for the header, the row count for each raster block and -1 for the trailer. Structural
     * errors throw IllegalArgumentException, while invalid parameters only log and return.
     */
    public static void parseRaster(File file, int dots, int dotsPerMm, p9.p_2 onBlock) throws IOException {
        // dots must lie within 128..2400 and be a multiple of 8, and dotsPerMm must be 8 or 12.
        // Example: 576 passes; 580 fails because 580 % 8 is 4.
        if (128 > dots || dots >= 2401 || dots % 8 != 0 || !CollectionsKt.listOf(new Integer[]{8, 12}).contains(Integer.valueOf(dotsPerMm))) {
            Logger.error("小票栅格参数无效");
            return;
        }
        BufferedInputStream input = new BufferedInputStream(new FileInputStream(file), 8192);
        try {
            // A short read yields null, which fails the header comparison, so a truncated file is
            // rejected here too.
            byte[] header = readExactly(input, 5);
            if (!Arrays.equals(header, new byte[]{})) {
                throw new IllegalArgumentException("小票起始指令无效");
            }
            onBlock.d(header, 0);
            int blocks = 0;
            int totalRows = 0;
            while (true) {
                int marker = input.read();
                // Byte 27 opens the ending sequence and is accepted only after at least one raster
                // block. Byte 29 opens a raster block. Any other value, including -1 at end of
                // stream, is rejected.
                if (marker == 27) {
                    if (blocks <= 0 || !Arrays.equals(readExactly(input, 2), new byte[]{})) {
                        throw new IllegalArgumentException("小票结束指令无效");
                    }
                    byte[] trailer = {};
                    int next = input.read();
                    // After the ending sequence, only one optional sequence starting with byte 29
                    // may follow, and the stream must end right after it.
                    if (next != -1) {
                        if (next != 29 || !Arrays.equals(readExactly(input, 2), new byte[]{}) || input.read() != -1) {
                            throw new IllegalArgumentException("小票结束后存在多余数据");
                        }
                        trailer = d9.i_2.r(trailer, new byte[]{});
                    }
                    onBlock.d(trailer, -1);
                    break;
                }
                if (marker != 29) {
                    throw new IllegalArgumentException("小票栅格指令不完整");
                }
                byte[] block = d9.i_2.r(new byte[]{}, readExactly(input, 7));
                // Width in bytes and height in rows are little-endian 16-bit fields. Example:
                // 0x48, 0x00 give 72 bytes, which is 576 dots; 0x00, 0x01 give 256 rows.
                int widthLow = block[4] & 255;
                int widthBytes = ((block[5] & 255) * 256) + widthLow;
                int heightLow = block[6] & 255;
                int height = ((block[7] & 255) * 256) + heightLow;
                if (block[1] == 118 && block[2] == 48 && block[3] == 0 && 1 <= widthBytes && widthBytes <= dots / 8 && 1 <= height && height < 257) {
                    int size = widthBytes * height;
                    // Example: a block 72 bytes wide and 28 rows high holds 2016 bytes and passes;
                    // 29 rows give 2088 bytes and the block is rejected.
                    if (size <= 2032) {
                        totalRows += height;
                        blocks++;
                        // The row total is checked before the block's data is read, so an
                        // oversized file stops without reading further.
                        if (totalRows > 120000) {
                            throw new IllegalArgumentException("小票内容过长");
                        }
                        onBlock.d(d9.i_2.r(block, readExactly(input, size)), height);
                        continue;
                    }
                }
                throw new IllegalArgumentException("小票栅格长度无效");
            }
        } catch (Throwable thrown) {
            // On failure the stream is closed with the pending exception attached before it
            // propagates; on success it is closed once after the loop.
            try {
                throw thrown;
            } finally {
                Closeables.closeFinally(input, thrown);
            }
        }
        input.close();
    }

    /**
     * Polls until the batch completes, a failure is reported, or timeoutMs passes on the clock,
     * which throws PrinterStateException. poll runs at most once every 150 clock units, each read
     * waits up to 250, and onStarted runs at most once.
     */
    public static void awaitBatchTag(int i, PrintStepTask printStepTask, ByteSink byteSink, long timeoutMs, BlockingAction poll, Integer num, PrintStepTask onStarted, ResponseParser responseParser, boolean z) {
        byte[] command = ResponseParser.RESPONSE_OFF_COMMAND;
        ScannerSettingsFactory clock = new ScannerSettingsFactory(19);
        printStepTask.execute();
        if (responseParser.ready) {
            return;
        }
        long start = ((Number) clock.a()).longValue();
        // The two masks differ only in bit 0x02: with z, the values 2 and 34 count as idle, so
        // that bit is not treated as an error.
        int errorBits = z ? 221 : 223;
        Integer[] numArr = new Integer[17];
        numArr[0] = 1;
        numArr[1] = 2;
        numArr[2] = 3;
        numArr[3] = 4;
        numArr[4] = 5;
        numArr[5] = 6;
        numArr[6] = 7;
        numArr[7] = 8;
        numArr[8] = 9;
        numArr[9] = 12;
        numArr[10] = 16;
        numArr[11] = 17;
        numArr[12] = 18;
        numArr[13] = 20;
        numArr[14] = 24;
        numArr[15] = 64;
        numArr[16] = 128;
        Set knownStatus = d9.i_2.x(numArr);
        Set knownOrIdle = d9.y_2.b(knownStatus, d9.i_2.x(new Integer[]{0, 32, 34}));
        long nextPoll = start;
        boolean started = false;
        Long idleSince = null;
        outer:
        while (((Number) clock.a()).longValue() - start < timeoutMs) {
            printStepTask.execute();
            if (((Number) clock.a()).longValue() >= nextPoll) {
                poll.run();
                nextPoll = ((Number) clock.a()).longValue() + 150;
            }
            byte[] reply = (byte[]) byteSink.read(250L);
            if (reply == null) {
                continue;
            }
            // A true result from feed ends the wait with no further checks.
            if (responseParser.feed(reply)) {
                return;
            }
            if (!started && responseParser.paperJam) {
                onStarted.execute();
                started = true;
            }
            // In this branch, only a lone known status byte with an error bit counts, and it ends
            // the wait with a failure. Example: without z, a single byte 8 is known and 8 & 223 is
            // 8.
            if (reply.length == 0 || responseParser.sawStatus || w9.d_2.i(responseParser.buffer, '{')) {
                if (reply.length == 1 && knownStatus.contains(reply[0] & 255) && (reply[0] & 255 & errorBits) != 0) {
                    FailureReporter.report("");
                    return;
                }
                continue;
            }
            ArrayList values = new ArrayList(reply.length);
            for (byte b : reply) {
                values.add(Integer.valueOf(b & 255));
            }
            // Idle-only bytes track the busy bit; anything else is checked for error bits.
            boolean onlyIdle = true;
            for (Object obj : values) {
                int value = ((Number) obj).intValue();
                boolean idle = z
                        ? (value == 0 || value == 2 || value == 32 || value == 34)
                        : (value == 0 || value == 32);
                if (!idle) {
                    onlyIdle = false;
                    break;
                }
            }
            // A mixed reply is skipped if any of its bytes falls outside the known and idle sets;
            // otherwise any byte with an error bit is a failure. Example: without z, {2} is known
            // and 2 & 223 is 2.
            if (!onlyIdle) {
                for (Object obj : values) {
                    if (!knownOrIdle.contains(((Number) obj).intValue())) {
                        continue outer;
                    }
                }
                for (Object obj : values) {
                    if ((((Number) obj).intValue() & errorBits) != 0) {
                        FailureReporter.report("");
                        return;
                    }
                }
                continue;
            }
            // The 0x20 bit marks the printer as working and cancels the idle timer; a clear bit
            // after work has started begins the idle timer once.
            for (Object obj : values) {
                if ((((Number) obj).intValue() & 32) != 0) {
                    if (!started) {
                        onStarted.execute();
                    }
                    started = true;
                    idleSince = null;
                } else if (started && idleSince == null) {
                    idleSince = (Long) clock.a();
                }
            }
            // Example: {32} and then {0} at time t return at the first check at or after t + 500,
            // unless another 32 arrives first.
            if (idleSince != null && ((Number) clock.a()).longValue() - idleSince >= 500L) {
                return;
            }
        }
        throw new PrinterStateException("未确认整批标签的完成结果；任务已保留，不会自动重发");
    }

    /**
     * Polls readStatus every 150 ms until a completion value has held for idleMs. It throws
     * PrinterStateException when maxMs passes, when reads keep timing out for statusTimeoutMs,
     * when the status is unidentified or unrecognized, or, in lenient mode with no progress seen,
     * after 10000 ms of waiting.
     */
    public static void awaitPrintResult(p9.a_2 stopCheck, p9.a_2 readStatus, p9.l_2 onProgress, long maxMs, long idleMs, long statusTimeoutMs, boolean lenient) {
        try {
            ScannerSettingsFactory clock = new ScannerSettingsFactory(18);
            long start = ((Number) clock.a()).longValue();
            boolean sawProgress = false;
            Long failingSince = null;
            Long waitingSince = null;
            outer:
            while (true) {
                // confirmedSince restarts on each pass of the outer loop, so a status timeout
                // resets the completion countdown while maxMs still counts from the overall start.
                Long confirmedSince = null;
                while (((Number) clock.a()).longValue() - start < maxMs) {
                    stopCheck.a();
                    String status;
                    try {
                        // A successful read clears failingSince, so only consecutive timeouts
                        // count toward statusTimeoutMs.
                        status = (String) readStatus.a();
                        failingSince = null;
                    } catch (StatusTimeoutException unused) {
                        if (!lenient) {
                            onProgress.f("");
                        }
                        long since;
                        if (failingSince != null) {
                            since = failingSince;
                        } else {
                            Number number = (Number) clock.a();
                            failingSince = number.longValue();
                            since = number.longValue();
                        }
                        if (((Number) clock.a()).longValue() - since >= statusTimeoutMs) {
                            throw new PrinterStateException("未收到打印机状态，结果未确认；不会自动重发");
                        }
                        Thread.sleep(150L);
                        waitingSince = null;
                        continue outer;
                    } catch (UnidentifiedStatusException unused2) {
                        throw new PrinterStateException("设备未提供打印结果回读，结果未确认；不会自动重发");
                    }
                    if (q9.h_2.a(status, "")) {
                        onProgress.f("");
                        sawProgress = true;
                        waitingSince = null;
                        confirmedSince = null;
                    } else {
                        if (!q9.h_2.a(status, "")) {
                            throw new PrinterStateException("设备未返回可识别的打印结果；不会自动重发");
                        }
                        // In lenient mode, a completion value seen before any progress only starts
                        // the waiting timer; otherwise it starts or continues the idleMs
                        // countdown.
                        if (!sawProgress && lenient) {
                            if (waitingSince == null) {
                                waitingSince = (Long) clock.a();
                            }
                        } else {
                            if (confirmedSince == null) {
                                confirmedSince = (Long) clock.a();
                            }
                            if (((Number) clock.a()).longValue() - confirmedSince >= idleMs) {
                                return;
                            }
                        }
                    }
                    if (!sawProgress && lenient && waitingSince != null && ((Number) clock.a()).longValue() - waitingSince >= 10000L) {
                        throw new PrinterStateException("未收到本次打印的完成证据，结果未确认；不会自动重发");
                    }
                    Thread.sleep(150L);
                    failingSince = null;
                }
                throw new PrinterStateException("等待打印结果超时，结果未确认；不会自动重发");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the shared PrintSession, creating it once with double-checked locking: the unlocked
     * read serves the common case, and the second read under the lock stops two threads from both
     * creating one.
     */
    public PrintSession getInstance(MainActivity mainActivity) {
        PrintSession printSession = PrintSession.instance;
        if (printSession != null) {
            return printSession;
        }
        synchronized (this) {
            printSession = PrintSession.instance;
            if (printSession == null) {
                printSession = new PrintSession(mainActivity);
                PrintSession.instance = printSession;
            }
        }
        return printSession;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
