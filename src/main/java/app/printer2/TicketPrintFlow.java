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

public final class TicketPrintFlow {

    public static byte[] buildSetResponse(int i) {
        byte[] bytes = CommandFormatter.format(i, "SET RESPONSE \"", "\",BATCH\r\n").getBytes(Charsets.US_ASCII);
        return bytes;
    }

    public static Object toJavaValue(Object obj) throws JSONException {
        if (obj instanceof JSONObject) {
            JSONObject jSONObject = (JSONObject) obj;
            Iterator<String> itKeys = jSONObject.keys();
            v9.b_2 keyIterableA = v9.c_2.a(itKeys);
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = keyIterableA.iterator();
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
        t9.a_2 iRC = RangeMath.rangeUntil(0, jSONArray.length());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iRC, 10));
        Iterator it2 = iRC.iterator();
        while (((t9.b_2) it2).c) {
            arrayList.add(toJavaValue(jSONArray.get(((t9.b_2) it2).nextInt())));
        }
        return arrayList;
    }

    public static byte[] readExactly(BufferedInputStream bufferedInputStream, int i) throws IOException {
        byte[] bArr = new byte[i];
        int i2 = 0;
        while (i2 < i) {
            int i3 = bufferedInputStream.read(bArr, i2, i - i2);
            if (i3 <= 0) {
                Logger.error("小票图片数据不完整，请从原单据重新打印");
                return null;
            }
            i2 += i3;
        }
        return bArr;
    }

    public static final void awaitStatus$reportPrintOutcome(q9.k_2 flagHolder, ArrayList arrayList, q9.l_2 counterRef, q9.m_2 timeRef, PrintStepTask printStepTask, ChunkReader chunkReader, q9.l_2 counterRef2) {
        long jNanoTime = System.nanoTime();
        boolean acknowledged = awaitStatus(printStepTask, chunkReader, arrayList, flagHolder, counterRef2, 10000L);
        if (!flagHolder.a && arrayList.isEmpty()) {
            if (acknowledged) {
                counterRef.a++;
                timeRef.a += System.nanoTime() - jNanoTime;
                printStepTask.execute();
                return;
            }
            FailureReporter.report("打印机响应中断，打印失败；本任务不会自动重发");
            return;
        }
        FailureReporter.report("打印机响应异常，打印失败；本任务不会自动重发");
    }

    public static boolean printFile(File file, int i, int i2, int i3, long j, PrintStepTask printStepTask, ByteSink byteSink, DispatchFunction dispatchFunction, ChunkReader chunkReader, boolean z) {
        try {
            printStepTask.execute();
            long jNanoTime = System.nanoTime();
            q9.m_2 timeRef = new q9.m_2(0);
            q9.l_2 counterRef = new q9.l_2();
            q9.l_2 counterRef2 = new q9.l_2();
            byte[] bytes = new byte[0];
            ArrayList arrayList = new ArrayList(4);
            q9.k_2 flagHolder = new q9.k_2(0);
            boolean interrupted = false;
            boolean zAwaitStatus;
            if (z) {
                zAwaitStatus = false;
            } else {
                byteSink.write(bytes);
                zAwaitStatus = awaitStatus(printStepTask, chunkReader, arrayList, flagHolder, counterRef2, 800L);
            }
            // Without a status answer the reader is released and output is paced instead.
            if (!zAwaitStatus) {
                if (chunkReader instanceof AutoCloseable) {
                    chunkReader.close();
                } else if (chunkReader instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) chunkReader;
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean zIsTerminated = executorService.isTerminated();
                        if (!zIsTerminated) {
                            executorService.shutdown();
                            while (!zIsTerminated) {
                                try {
                                    zIsTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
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
                } else if (chunkReader instanceof TypedArray) {
                    ((TypedArray) chunkReader).recycle();
                } else if (chunkReader instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) chunkReader).release();
                } else {
                    if (!((Object) chunkReader instanceof MediaDrm)) {
                        Errors.unexpected();
                        return false;
                    }
                    ((MediaDrm) (Object) chunkReader).release();
                }
            }
            String str = zAwaitStatus ? "buffered_window" : "paced_compatibility";
            Log.i("AcmeReceipt", "flow=" + str);
            printStepTask.execute();
            q9.k_2 flagHolder2 = new q9.k_2(0);
            q9.k_2 flagHolder3 = new q9.k_2(0);
            double d = RangeMath.clampInt(i3, 20, 4096) * 1000.0d / RangeMath.clampLong(j, 10L, 1000L);
            double dMin = Math.min(32768.0d, Math.min(d, i / 8.0d * i2 * 40));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2040);
            ChunkedPrintWriter parsedRasterObserver = new ChunkedPrintWriter(zAwaitStatus, byteArrayOutputStream, i2, flagHolder3, printStepTask, flagHolder2, byteSink, bytes, i3, dispatchFunction, counterRef2, dMin, j, d, flagHolder, arrayList, counterRef, timeRef, chunkReader);
            parseRaster(file, i, i2, parsedRasterObserver);
            Log.i("AcmeReceipt", "bytes=" + counterRef2.a + " elapsed_ms=" + elapsedMillis(jNanoTime) + " ack_count=" + counterRef.a + "" + timeRef.a / 1000000 + "" + flagHolder3.a);
            return flagHolder3.a;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final long elapsedMillis(long j) {
        return (System.nanoTime() - j) / 1000000;
    }

    public static final void flushBuffered(ByteArrayOutputStream byteArrayOutputStream, q9.k_2 flagHolder, PrintStepTask printStepTask, ByteSink byteSink, byte[] bArr, int i, DispatchFunction dispatchFunction, q9.l_2 counterRef, boolean z, double d, long j, double d2, q9.k_2 flagHolder2, ArrayList arrayList, q9.l_2 counterRef2, q9.m_2 timeRef, ChunkReader chunkReader) throws InterruptedException {
        if (byteArrayOutputStream.size() == 0) {
            return;
        }
        byte[] pending = byteArrayOutputStream.toByteArray();
        sendPaced(printStepTask, i, byteSink, dispatchFunction, counterRef, z, d, j, d2, pending);
        byteArrayOutputStream.reset();
        if (flagHolder.a) {
            awaitStatus$reportPrintOutcome(flagHolder2, arrayList, counterRef2, timeRef, printStepTask, chunkReader, counterRef);
        }
        printStepTask.execute();
        byteSink.write(bArr);
        flagHolder.a = true;
    }

    public static final void sleepWhileActive(PrintStepTask printStepTask, long j) throws InterruptedException {
        while (j > 0) {
            printStepTask.execute();
            long jMin = Math.min(50L, j);
            Thread.sleep(jMin);
            j -= jMin;
        }
    }

    public static final boolean awaitStatus(PrintStepTask printStepTask, ChunkReader chunkReader, ArrayList arrayList, q9.k_2 flagHolder, q9.l_2 counterRef, long j) {
        long jNanoTime = System.nanoTime();
        boolean zCheckStatusByte = false;
        while (true) {
            printStepTask.execute();
            long jMin = Math.min(100L, Math.max(1L, j - ((System.nanoTime() - jNanoTime) / 1000000)));
            byte[] bArr = chunkReader.read(jMin);
            byte[] bArr2 = bArr == null ? new byte[0] : bArr;
            int length = bArr2.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                byte b = bArr2[i];
                int i2 = b & 255;
                if (arrayList.isEmpty()) {
                    // A 0x10-type header starts a four-byte status block.
                    if ((b & 147) == 16) {
                        arrayList.add(Integer.valueOf(i2));
                    } else if ((b & 147) != 18) {
                        if ((b & 144) != 0) {
                            flagHolder.a = true;
                            break;
                        }
                        if ((b & 12) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        zCheckStatusByte = true;
                    }
                } else {
                    if ((b & 144) != 0) {
                        flagHolder.a = true;
                        break;
                    }
                    arrayList.add(Integer.valueOf(i2));
                    if (arrayList.size() == 4) {
                        if ((((Number) arrayList.get(0)).intValue() & 32) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        if ((((Number) arrayList.get(1)).intValue() & 108) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        if ((((Number) arrayList.get(2)).intValue() & 12) != 0) {
                            FailureReporter.report("");
                            return false;
                        }
                        arrayList.clear();
                    }
                }
                i++;
            }
            if (flagHolder.a) {
                Log.w("AcmeReceipt", "unexpected status=" + (bArr != null ? d9.k_2.v(d9.i_2.u(bArr, 16), ",", null, null, new ByteFormatter(7), 30) : null) + " sent=" + counterRef.a);
                return false;
            }
            if (zCheckStatusByte && arrayList.isEmpty()) {
                return true;
            }
            if (((System.nanoTime() - jNanoTime) / 1000000) >= j) {
                return false;
            }
        }
    }

    public static final void sendPaced(PrintStepTask printStepTask, int i, ByteSink byteSink, DispatchFunction dispatchFunction, q9.l_2 counterRef, boolean z, double d, long j, double d2, byte[] bArr) throws InterruptedException {
        long jNanoTime = System.nanoTime();
        int i2 = 0;
        while (i2 < bArr.length) {
            printStepTask.execute();
            int iMin = Math.min(bArr.length, RangeMath.clampInt(i, 20, 1024) + i2);
            byte[] bArrH = d9.i_2.h(bArr, i2, iMin);
            byteSink.write(bArrH);
            dispatchFunction.f(bArrH.length);
            counterRef.a += bArrH.length;
            if (!z) {
                sleepWhileActive(printStepTask, (long) Math.ceil(iMin * 1000.0d / d) - elapsedMillis(jNanoTime));
            }
            i2 = iMin;
        }
        if (z && j > 20) {
            sleepWhileActive(printStepTask, (long) Math.ceil(bArr.length * 1000.0d / d2) - elapsedMillis(jNanoTime));
        }
    }

    public static void parseRaster(File file, int i, int i2, p9.p_2 function22) throws IOException {
        if (128 > i || i >= 2401 || i % 8 != 0 || !CollectionsKt.listOf(new Integer[]{8, 12}).contains(Integer.valueOf(i2))) {
            Logger.error("小票栅格参数无效");
            return;
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file), 8192);
        try {
            byte[] bArrReadExactly = readExactly(bufferedInputStream, 5);
            if (!Arrays.equals(bArrReadExactly, new byte[]{})) {
                throw new IllegalArgumentException("小票起始指令无效");
            }
            function22.d(bArrReadExactly, 0);
            int i6 = 0;
            int i7 = 0;
            while (true) {
                int i8 = bufferedInputStream.read();
                if (i8 == 27) {
                    if (i6 <= 0 || !Arrays.equals(readExactly(bufferedInputStream, 2), new byte[]{})) {
                        throw new IllegalArgumentException("小票结束指令无效");
                    }
                    byte[] bArrEnd = {};
                    int iRead = bufferedInputStream.read();
                    if (iRead != -1) {
                        if (iRead != 29 || !Arrays.equals(readExactly(bufferedInputStream, 2), new byte[]{}) || bufferedInputStream.read() != -1) {
                            throw new IllegalArgumentException("小票结束后存在多余数据");
                        }
                        bArrEnd = d9.i_2.r(bArrEnd, new byte[]{});
                    }
                    function22.d(bArrEnd, -1);
                    break;
                }
                if (i8 != 29) {
                    throw new IllegalArgumentException("小票栅格指令不完整");
                }
                byte[] bArrR = d9.i_2.r(new byte[]{}, readExactly(bufferedInputStream, 7));
                int i9 = bArrR[4] & 255;
                int i10 = ((bArrR[5] & 255) * 256) + i9;
                int i11 = bArrR[6] & 255;
                int i12 = ((bArrR[7] & 255) * 256) + i11;
                if (bArrR[1] == 118 && bArrR[2] == 48 && bArrR[3] == 0 && 1 <= i10 && i10 <= i / 8 && 1 <= i12 && i12 < 257) {
                    int i13 = i10 * i12;
                    if (i13 <= 2032) {
                        i7 += i12;
                        i6++;
                        if (i7 > 120000) {
                            throw new IllegalArgumentException("小票内容过长");
                        }
                        function22.d(d9.i_2.r(bArrR, readExactly(bufferedInputStream, i13)), i12);
                        continue;
                    }
                }
                throw new IllegalArgumentException("小票栅格长度无效");
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                Closeables.closeFinally(bufferedInputStream, th);
            }
        }
        bufferedInputStream.close();
    }

    public static void awaitBatchTag(int i, PrintStepTask printStepTask, ByteSink byteSink, long j, BlockingAction blockingAction, Integer num, PrintStepTask printStepTask2, ResponseParser responseParser, boolean z) {
        byte[] command = ResponseParser.RESPONSE_OFF_COMMAND;
        ScannerSettingsFactory clock = new ScannerSettingsFactory(19);
        printStepTask.execute();
        if (responseParser.ready) {
            return;
        }
        long start = ((Number) clock.a()).longValue();
        int i2 = z ? 221 : 223;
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
        Set setX = d9.i_2.x(numArr);
        Set setB = d9.y_2.b(setX, d9.i_2.x(new Integer[]{0, 32, 34}));
        long nextPoll = start;
        boolean started = false;
        Long idleSince = null;
        outer:
        while (((Number) clock.a()).longValue() - start < j) {
            printStepTask.execute();
            if (((Number) clock.a()).longValue() >= nextPoll) {
                blockingAction.run();
                nextPoll = ((Number) clock.a()).longValue() + 150;
            }
            byte[] bArr = (byte[]) byteSink.read(250L);
            if (bArr == null) {
                continue;
            }
            if (responseParser.feed(bArr)) {
                return;
            }
            if (!started && responseParser.paperJam) {
                printStepTask2.execute();
                started = true;
            }
            if (bArr.length == 0 || responseParser.sawStatus || w9.d_2.i(responseParser.buffer, '{')) {
                if (bArr.length == 1 && setX.contains(bArr[0] & 255) && (bArr[0] & 255 & i2) != 0) {
                    FailureReporter.report("");
                    return;
                }
                continue;
            }
            ArrayList arrayList = new ArrayList(bArr.length);
            for (byte b : bArr) {
                arrayList.add(Integer.valueOf(b & 255));
            }
            // Idle-only bytes track the busy bit; anything else is checked for error bits.
            boolean onlyIdle = true;
            for (Object obj : arrayList) {
                int iIntValue = ((Number) obj).intValue();
                boolean idle = z
                        ? (iIntValue == 0 || iIntValue == 2 || iIntValue == 32 || iIntValue == 34)
                        : (iIntValue == 0 || iIntValue == 32);
                if (!idle) {
                    onlyIdle = false;
                    break;
                }
            }
            if (!onlyIdle) {
                for (Object obj : arrayList) {
                    if (!setB.contains(((Number) obj).intValue())) {
                        continue outer;
                    }
                }
                for (Object obj : arrayList) {
                    if ((((Number) obj).intValue() & i2) != 0) {
                        FailureReporter.report("");
                        return;
                    }
                }
                continue;
            }
            for (Object obj : arrayList) {
                if ((((Number) obj).intValue() & 32) != 0) {
                    if (!started) {
                        printStepTask2.execute();
                    }
                    started = true;
                    idleSince = null;
                } else if (started && idleSince == null) {
                    idleSince = (Long) clock.a();
                }
            }
            if (idleSince != null && ((Number) clock.a()).longValue() - idleSince >= 500L) {
                return;
            }
        }
        throw new PrinterStateException("未确认整批标签的完成结果；任务已保留，不会自动重发");
    }

    public static void awaitPrintResult(p9.a_2 callable2, p9.a_2 callable22, p9.l_2 function2, long j, long j2, long j3, boolean z) {
        try {
            ScannerSettingsFactory clock = new ScannerSettingsFactory(18);
            long start = ((Number) clock.a()).longValue();
            boolean z2 = false;
            Long failingSince = null;
            Long waitingSince = null;
            outer:
            while (true) {
                Long confirmedSince = null;
                while (((Number) clock.a()).longValue() - start < j) {
                    callable2.a();
                    String str;
                    try {
                        str = (String) callable22.a();
                        failingSince = null;
                    } catch (StatusTimeoutException unused) {
                        if (!z) {
                            function2.f("");
                        }
                        long since;
                        if (failingSince != null) {
                            since = failingSince;
                        } else {
                            Number number = (Number) clock.a();
                            failingSince = number.longValue();
                            since = number.longValue();
                        }
                        if (((Number) clock.a()).longValue() - since >= j3) {
                            throw new PrinterStateException("未收到打印机状态，结果未确认；不会自动重发");
                        }
                        Thread.sleep(150L);
                        waitingSince = null;
                        continue outer;
                    } catch (UnidentifiedStatusException unused2) {
                        throw new PrinterStateException("设备未提供打印结果回读，结果未确认；不会自动重发");
                    }
                    if (q9.h_2.a(str, "")) {
                        function2.f("");
                        z2 = true;
                        waitingSince = null;
                        confirmedSince = null;
                    } else {
                        if (!q9.h_2.a(str, "")) {
                            throw new PrinterStateException("设备未返回可识别的打印结果；不会自动重发");
                        }
                        if (!z2 && z) {
                            if (waitingSince == null) {
                                waitingSince = (Long) clock.a();
                            }
                        } else {
                            if (confirmedSince == null) {
                                confirmedSince = (Long) clock.a();
                            }
                            if (((Number) clock.a()).longValue() - confirmedSince >= j2) {
                                return;
                            }
                        }
                    }
                    if (!z2 && z && waitingSince != null && ((Number) clock.a()).longValue() - waitingSince >= 10000L) {
                        throw new PrinterStateException("未收到本次打印的完成证据，结果未确认；不会自动重发");
                    }
                    Thread.sleep(150L);
                    failingSince = null;
                }
                throw new PrinterStateException("等待打印结果超时，结果未确认；不会自动重发");
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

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
