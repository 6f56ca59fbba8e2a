/*
 * Decodes barcodes from images for the app's channel calls. s accepts only "decode" and "prepare"
 * requests that carry a path, and queues each one on a single background thread. The static
 * helpers run ML Kit detection under a deadline and preprocess bitmaps into grayscale or
 * black-and-white. The busy flag admits one request at a time. scanWithTimeout must run off the
 * main thread because it blocks while it waits for the detector.
 */
package app.printer2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import com.normefen.normefen_app.MainActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import app.print.PrintTask;
import kotlin.collections.CollectionsKt;

/** Android 端按图片路径识别条码的通道。 */
public final class BarcodeScanHandler implements s8.o_2 {
    public final Context appContext;
    /**
     * A single worker thread, so queued scans run one after another in the order they were
     * submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Set to true when a request is admitted; while it stays true, every further request is
     * answered with BUSY.
     */
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BarcodeScanHandler(MainActivity activity) { this.appContext = activity.getApplicationContext(); }

    @Override public final void s(s8.n_2 call, s8.p_2 result) {
        // Any other method name goes to the listener's a() and nothing else is done.
        if (!call.a.equals("decode") && !call.a.equals("prepare")) { ((k7.Listener) result).a(); return; }
        String path = (String) call.a("path");
        // A missing path and a busy handler get the same BUSY reply; compareAndSet tests and
        // claims the flag in one step, so two concurrent calls cannot both pass.
        if (path == null || !busy.compareAndSet(false, true)) { ((k7.Listener) result).b("BUSY", "识别正在结束，请稍后重试", null); return; }
        // The path, the call and the listener go to PrintTask on the worker thread, and s returns
        // without waiting.
        executor.execute(new PrintTask(path, this, call, (k7.Listener) result, 9));
    }

    public static final List scanWithTimeout(
            long deadline, BarcodeScanner scanner, support.IdValidator box, support.CounterRef wr, support.CounterRef hr,
            Bitmap bitmap, Rect rect, boolean close) throws InterruptedException, ExecutionException, TimeoutException {
        // Time left before the absolute elapsedRealtime deadline; e.g. a deadline of 10,000 at a
        // clock of 7,500 leaves 2,500 ms, and since the wait below is capped at 4,000 ms, 2,500 is
        // used.
        long left = deadline - SystemClock.elapsedRealtime();
        // With no time left the detector is never invoked, but the bitmap is still recycled on
        // this early path when close is set.
        if (left <= 0L) { if (close) bitmap.recycle(); return CollectionsKt.emptyList(); }
        d6.Task task = scanner.process(InputImage.fromBitmap(bitmap, 0));
        long timeout = Math.min(left, 4000L);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            m5.u_2.e();
            m5.u_2.g("Task must not be null", task);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            m5.u_2.g("TimeUnit must not be null", unit);
            Object result;
            if (task.g()) {
                result = y5.AwaitResult.d(task);
            } else {
                // 等待识别任务完成、失败或取消，超时则抛出
                a1.AwaitListener latchListener = new a1.AwaitListener(18);
                l0.DirectExecutor callbackExecutor = d6.TaskExecutors.b;
                task.d(callbackExecutor, latchListener);
                task.c(callbackExecutor, latchListener);
                task.a(callbackExecutor, latchListener);
                // If the latch is not released within the timeout, TimeoutException escapes before
                // the recycle below, so the bitmap stays with the caller.
                if (!((CountDownLatch) latchListener.b).await(timeout, unit)) {
                    throw new TimeoutException("Timed out waiting for Task");
                }
                result = y5.AwaitResult.d(task);
            }
            List values = (List) result;
            // Only a non-empty result writes the region and bitmap size into the caller's holders,
            // so an empty scan never overwrites an earlier match; e.g. a 1000×800 crop stores 1000
            // and 800.
            if (!values.isEmpty()) { box.bounds = rect; wr.value = bitmap.getWidth(); hr.value = bitmap.getHeight(); }
            if (close) bitmap.recycle();
            return values;
        }
        x8.i_2.b("Must not be called on the main application thread");
        return null;
    }

    /**
     * Returns a new ARGB_8888 copy and leaves the source untouched. Saturation 0 removes colour
     * first, then postConcat applies the contrast step, mapping each channel v to 1.6·v − 60
     * clamped to 0–255: 128 becomes about 145, values up to 37 drop to 0, and values from about
     * 197 reach 255. Alpha passes through unchanged.
     */
    public static Bitmap toGrayscale(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        float c = 1.6f;
        float o = -60f;
        ColorMatrix contrast = new ColorMatrix(new float[] {
                c,0,0,0,o,0,c,0,0,o,0,0,c,0,o,0,0,0,1,0
        });
        matrix.postConcat(contrast);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0f, 0f, paint);
        return out;
    }

    /**
     * Marks each pixel black when its luminance is more than 8 below the mean of a square window
     * around it, and white otherwise, so dark bars stay visible under uneven lighting.
     */
    public static Bitmap adaptiveThreshold(Bitmap source) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // Summed-area table with an extra zero row and column, so the window sums below need no
        // bounds checks.
        int[] sat = new int[(w + 1) * (h + 1)];
        for (int y = 0; y < h; y++) {
            int row = 0;
            for (int x = 0; x < w; x++) {
                // Integer luminance with weights 77, 150 and 29, which sum to 256, so >>8 gives
                // 0–255; the pixel slot is reused to hold the result.
                int p = pixels[y*w+x], lum = (Color.red(p)*77 + Color.green(p)*150 + Color.blue(p)*29)>>8;
                // row is the running sum of this row so far; adding the entry above gives the sum
                // of the whole rectangle from the origin. Even if the totals wrap past int range,
                // the four-corner difference below stays exact as long as one window's sum fits in
                // an int.
                pixels[y*w+x] = lum; row += lum; sat[(y+1)*(w+1)+x+1] = sat[y*(w+1)+x+1] + row;
            }
        }
        // The radius scales with the shorter side but is at least 8; e.g. 640×480 gives 480/32 =
        // 15, a 31×31 window, while 200×200 gives 6, which is raised to 8.
        int r = Math.max(8, Math.min(w, h) / 32), k = 8;
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            // The bounds are clamped, so edge pixels average over a smaller area; x1 and y1 are
            // exclusive.
            int x0 = Math.max(0, x-r), x1 = Math.min(w, x+r+1), y0 = Math.max(0, y-r), y1 = Math.min(h, y+r+1);
            int sum = sat[y1*(w+1)+x1] - sat[y0*(w+1)+x1] - sat[y1*(w+1)+x0] + sat[y0*(w+1)+x0];
            // Compares against the integer window mean minus k; e.g. a mean of 120 turns pixels
            // below 112 black. Overwriting in place is fine because the table already holds every
            // sum needed.
            pixels[y*w+x] = pixels[y*w+x] < sum/((x1-x0)*(y1-y0))-k ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
