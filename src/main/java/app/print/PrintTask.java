package app.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintDocumentAdapter;
import android.util.Log;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import printer.bluetooth.BluetoothPrinterHandler;
import camera.CaptureCallbackForwarder;
import channel.Listener;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import collections.MapBuilder;
import app.printing.DispatchTask;
import exif.ExifReader;
import kotlin.io.FilesKt;
import plugin.PluginCall;
import app.printer2.BarcodeScanHandler;
import app.printer2.CommandChannel;
import app.printer2.HandlerCallback;
import app.printer2.PdfPrintAdapter;
import printing.FrameReady;
import printing.RenderHost;
import printing.RenderResult;
import support.CounterRef;
import support.IdValidator;
import kotlin.jvm.internal.Intrinsics;
import app.printer.task.ErrorRunnable;
import app.printer.task.SafeCallbackRunnable;
import text.StringHelper;
import tuples.KeyValuePair;
import kotlin.io.CloseableKt;

public final class PrintTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public PrintTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    private final void renderPdf() {
        RenderHost renderHost = (RenderHost) this.first;
        byte[] bytes = (byte[]) this.second;
        ArrayList pageIndexes = (ArrayList) this.third;
        Double scale = (Double) this.fourth;
        String error;
        FileInputStream fileInputStream = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page page = null;
        try {
            File file = File.createTempFile("printing", null, renderHost.context.getCacheDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bytes);
            }
            fileInputStream = new FileInputStream(file);
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.dup(fileInputStream.getFD()));
            // The renderer keeps its own duplicated descriptor, so the PDF stays readable after
            // the file is deleted. A failed delete is only logged and rendering goes on.
            if (!file.delete()) {
                Log.e("PDF", "Unable to delete temporary file");
            }
            int size = pageIndexes != null ? pageIndexes.size() : pdfRenderer.getPageCount();
            for (int i = 0; i < size; i++) {
                page = pdfRenderer.openPage(pageIndexes == null ? i : ((Integer) pageIndexes.get(i)).intValue());
                // Sizes are truncated toward zero, and the same scale goes into the matrix below,
                // so the page fills the bitmap.
                int width = Double.valueOf(page.getWidth() * scale.doubleValue()).intValue();
                int height = Double.valueOf(page.getHeight() * scale.doubleValue()).intValue();
                Matrix matrix = new Matrix();
                matrix.setScale(scale.floatValue(), scale.floatValue());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // No clip rect is given, so the whole
                // bitmap is drawn.
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                page = null;
                // ARGB_8888 uses 4 bytes per pixel, so this holds exactly one page. For example, a
                // 612x792 page at scale 2.0 becomes 1224x1584 and needs 1224*4*1584 = 7,755,264
                // bytes.
                ByteBuffer buffer = ByteBuffer.allocate((width * 4) * height);
                bitmap.copyPixelsToBuffer(buffer);
                Handler handler = new Handler(Looper.getMainLooper());
                bitmap.recycle();
                // Pixels were copied out before recycle, so the posted frame only holds the
                // buffer. Each page gets its own post, in page order.
                handler.post(new FrameReady(renderHost, buffer, width, height));
            }
            error = null;
        } catch (IOException | RuntimeException e2) {
            e2.printStackTrace();
            error = e2.getMessage() != null ? e2.getMessage() : e2.toString();
        } finally {
            // The page, the renderer and the stream are closed on every path, failures included.
            try {
                if (page != null) {
                    page.close();
                }
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (IOException | RuntimeException e3) {
                Log.e("PDF", "Unable to close the renderer", e3);
            }
        }
        // Posted exactly once, after all frames. A null error means every requested page was
        // rendered.
        new Handler(Looper.getMainLooper()).post(new RenderResult(renderHost, error, 0));
    }

    private final void inspect() {
        CommandChannel commandChannel = (CommandChannel) this.first;
        String address = (String) this.second;
        JSONObject printerJson = (JSONObject) this.third;
        HandlerCallback callback = (HandlerCallback) this.fourth;
        try {
            try {
                commandChannel.probe(address, printerJson);
                Map map = commandChannel.parser.parse(printerJson);
                commandChannel.lastModel = CommandChannel.modelOf(printerJson);
                commandChannel.printerInfo = map;
                if (commandChannel.debug) {
                    Log.d("PrinterRuntime", "inspect brand=" + printerJson.optString("brand") + " info=" + map);
                }
                commandChannel.markOk(address);
                callback.onResult(map, null);
            } catch (Exception e) {
                if (commandChannel.debug) {
                    Log.d("PrinterRuntime", "inspect fail brand=" + printerJson.optString("brand") + " err=" + e.getMessage(), e);
                }
                // A failure is recorded against the model taken from the JSON, while success is
                // recorded against the address.
                commandChannel.markFailed(CommandChannel.modelOf(printerJson));
                String message = e.getMessage();
                // A fixed message is used when the exception carries none, so the callback never
                // gets a null error and a null result together.
                if (message == null) {
                    message = "识别失败，请检查蓝牙和打印机电源";
                }
                callback.onResult(null, message);
            }
        } finally {
            // Runs after either callback, so the inspecting flag is cleared and the channel
            // released even on failure.
            commandChannel.inspecting.set(false);
            commandChannel.release();
        }
    }

    @Override
    public final void run() {
        // kind selects the operation and fixes the types cast from the four fields. A mismatch
        // throws ClassCastException. Every value other than 0 to 8 runs the image scan.
        switch (this.kind) {
            case 0:
                ((PrintSession) this.first).startSession((SessionRequest) this.second, (Executor) this.third, (CameraManagerHolder) this.fourth);
                return;
            case 1:
                renderPdf();
                return;
            case 2: {
                Listener listener = (Listener) this.first;
                String code = (String) this.second;
                String message = (String) this.third;
                Object details = this.fourth;
                ((Listener) listener.next).error(code, message, details);
                return;
            }
            case 3: {
                Listener listener = (Listener) this.first;
                String code = (String) this.second;
                String message = (String) this.third;
                Object details = this.fourth;
                listener.error(code, message, details);
                return;
            }
            case 4: {
                CaptureCallbackForwarder forwarder = (CaptureCallbackForwarder) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                CaptureRequest request = (CaptureRequest) this.third;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.fourth;
                forwarder.delegate.onCaptureCompleted(session, request, totalCaptureResult);
                return;
            }
            case 5: {
                CaptureCallbackForwarder forwarder = (CaptureCallbackForwarder) this.first;
                CameraCaptureSession session = (CameraCaptureSession) this.second;
                CaptureRequest request = (CaptureRequest) this.third;
                CaptureFailure failure = (CaptureFailure) this.fourth;
                forwarder.delegate.onCaptureFailed(session, request, failure);
                return;
            }
            case 6: {
                PdfPrintAdapter adapter = (PdfPrintAdapter) this.first;
                CancellationSignal cancellationSignal = (CancellationSignal) this.second;
                PrintDocumentAdapter.WriteResultCallback callback = (PrintDocumentAdapter.WriteResultCallback) this.third;
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.fourth;
                try {
                    File file = adapter.pdfFile;
                    FileInputStream input = new FileInputStream(file);
                    try {
                        FileDescriptor fileDescriptor = descriptor.getFileDescriptor();
                        FileOutputStream output = new FileOutputStream(fileDescriptor);
                        try {
                            // Copy the PDF until it ends or the print job is cancelled
                            byte[] buffer = new byte[65536];
                            while (!cancellationSignal.isCanceled()) {
                                int read = input.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                        } catch (Throwable t) {
                            // Closes the stream while keeping the original exception as the one
                            // rethrown.
                            CloseableKt.closeFinally(output, t);
                            throw t;
                        }
                        output.close();
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(input, t);
                        throw t;
                    }
                    input.close();
                    // Cancellation also stops the copy loop, so a cancelled job may leave partial
                    // output. It is reported as cancelled, not finished.
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        return;
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                    return;
                } catch (Exception ex) {
                    String message = ex.getMessage();
                    if (message == null) {
                        message = "PDF 输出失败";
                    }
                    callback.onWriteFailed(message);
                    return;
                }
            }
            case 7: {
                BluetoothPrinterHandler printerHandler = (BluetoothPrinterHandler) this.first;
                String storeId = (String) this.second;
                Listener listener = (Listener) this.third;
                Object value = this.fourth;
                // The result is delivered only if the current store id still equals the one
                // captured when the task was created. Otherwise the caller gets PRINT_SCOPE.
                if (Intrinsics.areEqual(((CommandChannel) printerHandler.service).scope, storeId)) {
                    listener.success(value);
                    return;
                } else {
                    listener.error("PRINT_SCOPE", "账号或门店已切换", null);
                    return;
                }
            }
            case 8:
                inspect();
                return;
            default: {
                String imagePath = (String) this.first;
                BarcodeScanHandler barcodeScanHandler = (BarcodeScanHandler) this.second;
                Handler mainHandler = barcodeScanHandler.mainHandler;
                AtomicBoolean busy = barcodeScanHandler.busy;
                PluginCall methodCall = (PluginCall) this.third;
                Listener listener = (Listener) this.fourth;
                try {
                    File canonicalFile = new File(imagePath).getCanonicalFile();
                    Context context = barcodeScanHandler.appContext;
                    Iterable roots = ArraysKt.asList(new File[]{context.getCacheDir(), context.getFilesDir(), context.getExternalCacheDir()});
                    ArrayList existingRoots = new ArrayList();
                    for (Object root : roots) {
                        // getExternalCacheDir() can return null when external storage is
                        // unavailable, so such roots are dropped.
                        if (root != null) {
                            existingRoots.add(root);
                        }
                    }
                    ArrayList allowedRoots = new ArrayList(CollectionsKt.collectionSizeOrDefault(existingRoots, 10));
                    for (Object root : existingRoots) {
                        // Paths are canonical and end with a separator, so "cache2" never matches
                        // the root "cache". Symlinks and ".." in the input cannot leave a root
                        // either.
                        allowedRoots.add(((File) root).getCanonicalPath() + File.separator);
                    }
                    // Only files inside the app's own directories may be read
                    boolean insideRoot = false;
                    for (Object root : allowedRoots) {
                        String path = canonicalFile.getPath();
                        if (StringHelper.startsWith(path, (String) root, false)) {
                            insideRoot = true;
                            break;
                        }
                    }
                    if (!insideRoot) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    long length = canonicalFile.length();
                    // Accepts 1 to 31457280 bytes, which is 30 MiB. Empty and larger files are
                    // rejected.
                    if (1L > length || length >= 31457281L) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(canonicalFile.getPath(), options);
                    // Only the header was decoded. An undecodable file leaves the sizes at -1 and
                    // fails the 32 px minimum. The product is taken as a long so large dimensions
                    // cannot overflow int.
                    if (options.outWidth < 32 || options.outHeight < 32 || (long) options.outWidth * options.outHeight > 80000000L) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                    int sampleSize = 1;
                    // Doubles the sample size until the longer side, in integer division, is at
                    // most 4096. For example, 10000 px gives 5000 at 2 and 2500 at 4, so the
                    // sample size is 4.
                    while (Math.max(options.outWidth, options.outHeight) / sampleSize > 4096) {
                        sampleSize *= 2;
                    }
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inSampleSize = sampleSize;
                    Bitmap decoded = BitmapFactory.decodeFile(canonicalFile.getPath(), decodeOptions);
                    if (decoded == null) {
                        throw new IllegalArgumentException();
                    }
                    int exifOrientation = new ExifReader(canonicalFile).getInt(1, "Orientation");
                    Matrix matrix = new Matrix();
                    // EXIF values 2 to 8 map to flips and rotations. A value of 1, or a missing
                    // tag (default 1), leaves the identity matrix.
                    switch (exifOrientation) {
                        case 2:
                            matrix.setScale(-1.0f, 1.0f);
                            break;
                        case 3:
                            matrix.setRotate(180.0f);
                            break;
                        case 4:
                            matrix.setScale(1.0f, -1.0f);
                            break;
                        case 5:
                            matrix.setRotate(90.0f);
                            matrix.postScale(-1.0f, 1.0f);
                            break;
                        case 6:
                            matrix.setRotate(90.0f);
                            break;
                        case 7:
                            matrix.setRotate(270.0f);
                            matrix.postScale(-1.0f, 1.0f);
                            break;
                        case 8:
                            matrix.setRotate(270.0f);
                            break;
                        default:
                            break;
                    }
                    Bitmap bitmap = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                    // createBitmap may return the source itself for an identity transform, so it
                    // is recycled only when a new bitmap was made.
                    if (bitmap != decoded) {
                        decoded.recycle();
                    }
                    // "prepare" returns only the image bytes. No scan runs, and the bitmap is
                    // recycled on every outcome.
                    if (methodCall.method.equals("prepare")) {
                        try {
                            byte[] imageBytes = FilesKt.readBytes(canonicalFile);
                            // Re-encode unless the original file can be sent as is
                            if (!(sampleSize == 1 && imageBytes.length <= 10485760 && ArraysKt.asList(new String[]{"image/jpeg", "image/png"}).contains(options.outMimeType))) {
                                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 96, outputStream);
                                    imageBytes = outputStream.toByteArray();
                                } catch (Throwable t) {
                                    CloseableKt.closeFinally(outputStream, t);
                                    throw t;
                                }
                                outputStream.close();
                            }
                            if (imageBytes.length > 10485760) {
                                throw new IllegalArgumentException("Failed requirement.");
                            }
                            mainHandler.post(new DispatchTask(10, listener, imageBytes));
                        } finally {
                            bitmap.recycle();
                        }
                        return;
                    }
                    // Format 256 is Barcode.FORMAT_QR_CODE, so only QR codes are reported.
                    BarcodeScanner barcodeScanner = BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(256).build());
                    try {
                        // One 12 second budget is shared by every scan attempt below, not granted
                        // per attempt.
                        long deadline = SystemClock.elapsedRealtime() + 12000;
                        IdValidator idValidator = new IdValidator(0);
                        idValidator.bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        CounterRef scannedWidth = new CounterRef();
                        scannedWidth.value = bitmap.getWidth();
                        CounterRef scannedHeight = new CounterRef();
                        scannedHeight.value = bitmap.getHeight();
                        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        List barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, bitmap, rect, false);
                        // Retry at smaller sizes, plain, grayscale and thresholded
                        for (Object sizeValue : ArraysKt.asList(new Integer[]{1600, 1024, 640})) {
                            int targetSize = ((Number) sizeValue).intValue();
                            // Stops at the first size that yields any code. Each size tries plain,
                            // then grayscale, then thresholded.
                            if (!barcodes.isEmpty()) {
                                break;
                            }
                            double scale = (double) targetSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
                            // The scale can exceed 1 for small images, which upscales them. Each
                            // side is kept at 32 px or more. createScaledBitmap may return the
                            // input, hence the identity check before recycling.
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(32, (int) (bitmap.getWidth() * scale)), Math.max(32, (int) (bitmap.getHeight() * scale)), true);
                            barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, scaled, rect, false);
                            if (barcodes.isEmpty()) {
                                barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, BarcodeScanHandler.toGrayscale(scaled), rect, true);
                            }
                            if (barcodes.isEmpty()) {
                                barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, BarcodeScanHandler.adaptiveThreshold(scaled), rect, true);
                            }
                            if (scaled != bitmap) {
                                scaled.recycle();
                            }
                        }
                        if (barcodes.isEmpty()) {
                            // Scan the four corner crops, each 68% of the image, until the deadline
                            int cropW = (int) (bitmap.getWidth() * 0.68d);
                            int cropH = (int) (bitmap.getHeight() * 0.68d);
                            cropLoop:
                            for (Object topValue : ArraysKt.asList(new Integer[]{0, bitmap.getHeight() - cropH})) {
                                int top = ((Number) topValue).intValue();
                                for (Object leftValue : ArraysKt.asList(new Integer[]{0, bitmap.getWidth() - cropW})) {
                                    int left = ((Number) leftValue).intValue();
                                    // Checked before each crop, so an expired deadline skips the
                                    // remaining corners.
                                    if (deadline <= SystemClock.elapsedRealtime()) {
                                        break cropLoop;
                                    }
                                    Rect crop = new Rect(left, top, left + cropW, top + cropH);
                                    Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, cropW, cropH);
                                    double cropScale = 1024.0d / Math.max(cropW, cropH);
                                    Bitmap scaledCrop = Bitmap.createScaledBitmap(cropped, Math.max(32, (int) (cropW * cropScale)), Math.max(32, (int) (cropH * cropScale)), true);
                                    if (scaledCrop != cropped) {
                                        cropped.recycle();
                                    }
                                    barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, scaledCrop, crop, false);
                                    if (barcodes.isEmpty()) {
                                        barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, BarcodeScanHandler.toGrayscale(scaledCrop), crop, true);
                                    }
                                    if (barcodes.isEmpty()) {
                                        barcodes = BarcodeScanHandler.scanWithTimeout(deadline, barcodeScanner, idValidator, scannedWidth, scannedHeight, BarcodeScanHandler.adaptiveThreshold(scaledCrop), crop, true);
                                    }
                                    scaledCrop.recycle();
                                    if (!barcodes.isEmpty()) {
                                        break cropLoop;
                                    }
                                }
                            }
                        }
                        byte[] imageBytes = FilesKt.readBytes(canonicalFile);
                        // Re-encode unless the original file can be sent as is
                        if (!(sampleSize == 1 && exifOrientation >= 0 && exifOrientation < 2 && imageBytes.length <= 10485760 && ArraysKt.asList(new String[]{"image/jpeg", "image/png"}).contains(options.outMimeType))) {
                            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 96, outputStream);
                                imageBytes = outputStream.toByteArray();
                            } catch (Throwable t) {
                                CloseableKt.closeFinally(outputStream, t);
                                throw t;
                            }
                            outputStream.close();
                        }
                        // A re-encoded JPEG can still exceed 10 MiB, and is rejected rather than
                        // sent.
                        if (imageBytes.length > 10485760) {
                            throw new IllegalArgumentException("Failed requirement.");
                        }
                        KeyValuePair imagePair = new KeyValuePair("image", imageBytes);
                        KeyValuePair widthPair = new KeyValuePair("width", Integer.valueOf(bitmap.getWidth()));
                        KeyValuePair heightPair = new KeyValuePair("height", Integer.valueOf(bitmap.getHeight()));
                        KeyValuePair decoderPair = new KeyValuePair("decoder", "android-mlkit-17.3.0");
                        ArrayList codes = new ArrayList(CollectionsKt.collectionSizeOrDefault(barcodes, 10));
                        for (Object item : barcodes) {
                            Barcode barcode = (Barcode) item;
                            Rect box = barcode.getBoundingBox();
                            // A code without a box is reported as covering the whole scanned
                            // region.
                            if (box == null) {
                                box = new Rect(0, 0, scannedWidth.value, scannedHeight.value);
                            }
                            KeyValuePair bytesPair = new KeyValuePair("bytes", barcode.getRawBytes());
                            KeyValuePair textPair = new KeyValuePair("text", barcode.getRawValue());
                            // Bounds relative to the full image: x, y, width, height
                            Double x = (((Rect) idValidator.bounds).width() * ((double) box.left / scannedWidth.value) + ((Rect) idValidator.bounds).left) / bitmap.getWidth();
                            Double y = (((Rect) idValidator.bounds).height() * ((double) box.top / scannedHeight.value) + ((Rect) idValidator.bounds).top) / bitmap.getHeight();
                            Double boxWidth = (double) box.width() / scannedWidth.value * ((Rect) idValidator.bounds).width() / bitmap.getWidth();
                            Double boxHeight = ((Rect) idValidator.bounds).height() * ((double) box.height() / scannedHeight.value) / bitmap.getHeight();
                            List bounds = ArraysKt.asList(new Double[]{x, y, boxWidth, boxHeight});
                            codes.add(MapBuilder.mapOf(bytesPair, textPair, new KeyValuePair("bounds", bounds)));
                        }
                        Map map = MapBuilder.mapOf(imagePair, widthPair, heightPair, decoderPair, new KeyValuePair("codes", codes));
                        mainHandler.post(new SafeCallbackRunnable(listener, map, 1));
                    } finally {
                        barcodeScanner.close();
                    }
                } catch (Exception ex) {
                    // Every failure here, including the requirement checks and a null decode, ends
                    // in the same error post.
                    mainHandler.post(new ErrorRunnable(listener, 2));
                } finally {
                    // Runs on every path, including the early "prepare" return and errors the
                    // catch does not take, so the busy flag is always cleared.
                    busy.set(false);
                }
                return;
            }
        }
    }
}
