// Stand-in for ML Kit's barcode scanner client: decodes the image's pixels with ZXing on the scanner's own thread.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import d6.Task;

final class ZxingBarcodeScanner implements BarcodeScanner {
    /** ML Kit's format bits and the ZXing format of each. */
    private static final int[] FORMAT_BITS = {1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096};
    private static final BarcodeFormat[] FORMATS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private final EnumSet<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "barcode-scanner");
        thread.setDaemon(true);
        return thread;
    });

    ZxingBarcodeScanner(int formatBits) {
        for (int i = 0; i < FORMAT_BITS.length; i++) {
            // 0 asks for every format.
            if (formatBits == 0 || (formatBits & FORMAT_BITS[i]) != 0) {
                formats.add(FORMATS[i]);
            }
        }
    }

    @Override
    public Task process(InputImage image) {
        Task task = new Task();
        try {
            // The pixels are copied now, so the caller may recycle the bitmap once the task ends.
            Bitmap bitmap = image.getBitmap();
            if (image.getRotationDegrees() != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(image.getRotationDegrees());
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            if (bitmap != image.getBitmap()) {
                bitmap.recycle();
            }
            executor.execute(() -> {
                try {
                    task.setResult(decode(pixels, width, height));
                } catch (Exception e) {
                    task.setException(e);
                }
            });
        } catch (RejectedExecutionException e) {
            task.setException(new IllegalStateException("This barcode scanner is closed", e));
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }

    private List<Barcode> decode(int[] pixels, int width, int height) {
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        List<Result> results = new ArrayList<>();
        if (formats.contains(BarcodeFormat.QR_CODE)) {
            // QR codes through the QR reader itself, which keeps the finder patterns' module size.
            Map<DecodeHintType, Object> hints = hints(EnumSet.of(BarcodeFormat.QR_CODE));
            try {
                results.addAll(Arrays.asList(new QRCodeMultiReader().decodeMultiple(image, hints)));
            } catch (NotFoundException e) {
                try {
                    results.add(new MultiFormatReader().decode(image, hints));
                } catch (NotFoundException notFound) {
                    // no QR code in this image
                }
            }
        }
        EnumSet<BarcodeFormat> others = EnumSet.copyOf(formats);
        others.remove(BarcodeFormat.QR_CODE);
        if (!others.isEmpty()) {
            try {
                results.addAll(Arrays.asList(new GenericMultipleBarcodeReader(new MultiFormatReader())
                        .decodeMultiple(image, hints(others))));
            } catch (NotFoundException e) {
                // none of the other formats in this image
            }
        }
        List<Barcode> barcodes = new ArrayList<>(results.size());
        for (Result result : results) {
            barcodes.add(new Barcode(rawBytes(result), result.getText(), boundingBox(result, width, height)));
        }
        return barcodes;
    }

    private static Map<DecodeHintType, Object> hints(EnumSet<BarcodeFormat> formats) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return hints;
    }

    /** The bytes of the byte-mode segments where ZXing reports them, else the text's bytes. */
    private static byte[] rawBytes(Result result) {
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        Object segments = metadata == null ? null : metadata.get(ResultMetadataType.BYTE_SEGMENTS);
        if (segments instanceof List && !((List<?>) segments).isEmpty()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Object segment : (List<?>) segments) {
                out.write((byte[]) segment, 0, ((byte[]) segment).length);
            }
            return out.toByteArray();
        }
        return result.getText().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The rectangle around the points ZXing located; a QR code's finder-pattern centres lie 3.5
     * modules inside its edges, so the box is widened by that much.
     */
    private static Rect boundingBox(Result result, int width, int height) {
        ResultPoint[] points = result.getResultPoints();
        if (points == null || points.length == 0) {
            return null;
        }
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        float margin = 0f;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            left = Math.min(left, point.getX());
            top = Math.min(top, point.getY());
            right = Math.max(right, point.getX());
            bottom = Math.max(bottom, point.getY());
            if (point instanceof FinderPattern) {
                margin = Math.max(margin, 3.5f * ((FinderPattern) point).getEstimatedModuleSize());
            }
        }
        if (left > right) {
            return null;
        }
        return new Rect(
                Math.max(0, (int) Math.floor(left - margin)),
                Math.max(0, (int) Math.floor(top - margin)),
                Math.min(width, (int) Math.ceil(right + margin)),
                Math.min(height, (int) Math.ceil(bottom + margin)));
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
