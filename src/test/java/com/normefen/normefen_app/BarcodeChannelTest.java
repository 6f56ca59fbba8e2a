/*
 * Drives MainActivity's barcode channel under Robolectric with native graphics, so Bitmap drawing,
 * PNG and JPEG encoding and EXIF are all real. Each test draws a white canvas, optionally stamps a
 * ZXing-encoded QR code at a chosen position and size, writes it to a file and calls "decode" or
 * "prepare" with the file's path through the engine. call then idles the main looper until the
 * asynchronous Answer is done. The tests check the returned map (image bytes, width, height,
 * decoder, and codes with text and fractional bounds) and the error code returned for refused
 * files.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import host.Answer;

/** barcode decode/prepare: a QR code image drawn by ZXing's encoder, read back through the channel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BarcodeChannelTest {
    /**
     * The text every drawn QR code carries; decoded results are compared against it.
     */
    private static final String TEXT = "YDY-TICKET-0042";

    private MainActivity activity;

    @Before
    public void start() {
        // setup drives the activity through its start-up lifecycle, so its engine is ready for
        // channel calls.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Robolectric's main looper runs queued work only when idled, so the loop idles it every 5 ms
     * until the answer is done or 30 seconds pass. The assert then fails the test instead of
     * returning an unfinished answer.
     */
    private Answer call(String method, File file) throws InterruptedException {
        Answer answer = activity.getEngine().callMethod("com.normefen.normefen_app/barcode", method,
                Collections.singletonMap("path", file.getPath()));
        long deadline = System.currentTimeMillis() + 30000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(method + " answers", answer.isDone());
        return answer;
    }

    /** A white canvas with a QR code of the given module size at (left, top). */
    private static Bitmap canvas(int width, int height, int left, int top, int size) throws Exception {
        // Erased to white, so only the drawn modules are dark; ARGB_8888 keeps black and white
        // exact.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // A size of 0 skips the code and gives a blank image of the requested dimensions, used for
        // the size, refusal and no-code checks.
        if (size > 0) {
            // MARGIN 0 removes the encoder's quiet zone, and the white canvas around the code
            // provides it instead. The encoder scales modules by whole pixels and centres them, so
            // the dark area can start inside the size x size square. Callers must keep left + size
            // and top + size within the canvas, or setPixel throws.
            BitMatrix matrix = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(com.google.zxing.EncodeHintType.MARGIN, 0));
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (matrix.get(x, y)) {
                        bitmap.setPixel(left + x, top + y, Color.BLACK);
                    }
                }
            }
        }
        return bitmap;
    }

    private File write(File dir, String name, Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is ignored for PNG and gives the least loss for JPEG.
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    @Test
    public void decodesAQrCodeAndRefusesANonImage() throws Exception {
        // A 100 px code at (100, 50) on a 400 x 200 canvas, small enough that no resizing is
        // needed.
        File image = write(activity.getCacheDir(), "qr.png", canvas(400, 200, 100, 50, 100), Bitmap.CompressFormat.PNG);
        Answer answer = call("decode", image);
        assertTrue(String.valueOf(answer.message()), answer.isSuccess());
        Map<?, ?> result = (Map<?, ?>) answer.value();
        assertEquals("android-mlkit-17.3.0", result.get("decoder"));
        assertEquals(400, result.get("width"));
        assertEquals(200, result.get("height"));
        // The image comes back as the file's own bytes, unchanged, because this PNG needs no
        // resizing or rotation.
        assertArrayEquals(Files.readAllBytes(image.toPath()), (byte[]) result.get("image"));
        List<?> codes = (List<?>) result.get("codes");
        assertEquals(1, codes.size());
        Map<?, ?> code = (Map<?, ?>) codes.get(0);
        assertEquals(TEXT, code.get("text"));
        List<?> bounds = (List<?>) code.get("bounds");
        // The drawn code's dark modules, relative to the 400 x 200 image.
        int[] drawn = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 100, 100,
                Collections.singletonMap(com.google.zxing.EncodeHintType.MARGIN, 0)).getEnclosingRectangle();
        assertEquals((100 + drawn[0]) / 400.0, (Double) bounds.get(0), 0.01);
        // Vertical fractions are divided by 200 instead of 400, so the same pixel error counts
        // twice as much; the tolerance doubles with it.
        assertEquals((50 + drawn[1]) / 200.0, (Double) bounds.get(1), 0.02);
        assertEquals(drawn[2] / 400.0, (Double) bounds.get(2), 0.01);
        assertEquals(drawn[3] / 200.0, (Double) bounds.get(3), 0.02);

        // A .png name holding plain text: the name alone does not make it an image, and decoding
        // fails with DECODE_FAILED.
        File text = new File(activity.getCacheDir(), "note.png");
        Files.write(text.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        assertEquals("DECODE_FAILED", call("decode", text).code());
    }

    @Test
    public void preparesTheImageAlone() throws Exception {
        File image = write(activity.getFilesDir(), "qr.png", canvas(64, 64, 0, 0, 0), Bitmap.CompressFormat.PNG);
        Answer answer = call("prepare", image);
        // prepare answers with only the "image" key, and its value is the file's bytes.
        assertEquals(Collections.singletonMap("image", null).keySet(), ((Map<?, ?>) answer.value()).keySet());
        assertArrayEquals(Files.readAllBytes(image.toPath()), (byte[]) ((Map<?, ?>) answer.value()).get("image"));
    }

    @Test
    public void onlyReadableImagesInTheAppsFoldersOfAllowedSize() throws Exception {
        // A sibling of the cache folder, inside the app's data folder but outside its cache and
        // files folders.
        File outside = new File(activity.getCacheDir().getParentFile(), "other");
        outside.mkdirs();
        // Refused are a file outside the folders, a path that reaches that same file through ".."
        // from the cache folder, and a 31 px wide image, one pixel below the 32 x 32 accepted at
        // the end.
        File[] refused = {
                write(outside, "qr.png", canvas(64, 64, 0, 0, 0), Bitmap.CompressFormat.PNG),
                new File(activity.getCacheDir(), "../other/qr.png"),
                write(activity.getCacheDir(), "small.png", canvas(31, 64, 0, 0, 0), Bitmap.CompressFormat.PNG),
        };
        File empty = new File(activity.getCacheDir(), "empty.png");
        empty.createNewFile();
        for (File file : refused) {
            assertEquals(file.getPath(), "DECODE_FAILED", call("prepare", file).code());
        }
        assertEquals("DECODE_FAILED", call("prepare", empty).code());
        // Each refusal clears the busy flag, so the next call runs.
        assertTrue(call("prepare", write(activity.getCacheDir(), "ok.png", canvas(32, 32, 0, 0, 0), Bitmap.CompressFormat.PNG)).isSuccess());
    }

    @Test
    public void largeAndRotatedImagesAreNormalisedBeforeDecoding() throws Exception {
        // 5000 px wide is sampled down by 2 to 2500, and re-encoded as JPEG.
        Answer wide = call("decode", write(activity.getCacheDir(), "wide.png", canvas(5000, 300, 4600, 50, 200), Bitmap.CompressFormat.PNG));
        // 5000 x 300 halved gives 2500 x 150; the code drawn at x 4600 to 4800 lands at 2300 to
        // 2400, still inside.
        Map<?, ?> result = (Map<?, ?>) wide.value();
        assertEquals(2500, result.get("width"));
        assertEquals(150, result.get("height"));
        byte[] image = (byte[]) result.get("image");
        // 0xFF 0xD8 is the JPEG start-of-image marker, showing the resized image was re-encoded
        // rather than passed through as PNG.
        assertEquals((byte) 0xFF, image[0]);
        assertEquals((byte) 0xD8, image[1]);
        assertEquals(TEXT, ((Map<?, ?>) ((List<?>) result.get("codes")).get(0)).get("text"));

        // EXIF orientation 6 turns a 300 x 120 JPEG into 120 x 300.
        File rotated = write(activity.getCacheDir(), "rotated.jpg", canvas(300, 120, 10, 10, 100), Bitmap.CompressFormat.JPEG);
        // The orientation tag is written after compressing, and saveAttributes rewrites the file
        // in place.
        ExifInterface exif = new ExifInterface(rotated.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        Map<?, ?> turned = (Map<?, ?>) call("decode", rotated).value();
        // Width and height are reported after the rotation is applied.
        assertEquals(120, turned.get("width"));
        assertEquals(300, turned.get("height"));
        assertEquals(TEXT, ((Map<?, ?>) ((List<?>) turned.get("codes")).get(0)).get("text"));

        // No code after every retry and crop: an answer with no codes, not a failure.
        Map<?, ?> blank = (Map<?, ?>) call("decode", write(activity.getCacheDir(), "blank.png", canvas(200, 200, 0, 0, 0), Bitmap.CompressFormat.PNG)).value();
        // A blank image gives an empty codes list in a successful answer.
        assertTrue(((List<?>) blank.get("codes")).isEmpty());
    }

    @Test
    public void aCodeTooFineForTheFullImageIsFoundByTheEnlargedRetry() throws Exception {
        // One pixel per module: ZXing finds nothing at 64 px; the retry at 1600 px reads it, and
        // the bounds are mapped back to the original image.
        Map<?, ?> result = (Map<?, ?>) call("decode", write(activity.getCacheDir(), "fine.png", canvas(64, 64, 5, 5, 21), Bitmap.CompressFormat.PNG)).value();
        Map<?, ?> code = (Map<?, ?>) ((List<?>) result.get("codes")).get(0);
        assertEquals(TEXT, code.get("text"));
        List<?> bounds = (List<?>) code.get("bounds");
        // 5 / 64 is about 0.078; a tolerance of 0.02 allows about 1.3 px of error.
        assertEquals(5 / 64.0, (Double) bounds.get(0), 0.02);
        assertEquals(5 / 64.0, (Double) bounds.get(1), 0.02);
        // 21 / 64 is about 0.328; width and height get 0.03, about 2 px, since both edges can be
        // off.
        assertEquals(21 / 64.0, (Double) bounds.get(2), 0.03);
        assertEquals(21 / 64.0, (Double) bounds.get(3), 0.03);
    }
}
