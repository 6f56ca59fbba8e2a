/*
 * Tests the print_preview saveImages call, which copies receipt PNGs from the app cache into
 * MediaStore image entries. Each test builds a MainActivity, writes real PNG files with
 * Bitmap.compress, and calls the channel through the activity's engine. It then reads the shadow
 * content resolver's recorded insert, update and delete statements to see what reached MediaStore.
 * The tests cover a successful save, per-path validation that rejects a whole request, rollback
 * when writing fails, and the storage-permission wait forced by setting SDK_INT to 28.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import host.Answer;

/** print_preview saveImages: receipt PNGs under the cache go into MediaStore Pictures. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveChannelTest {
    /**
     * Kept for the lifecycle of the page; the permission test builds its own second controller.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private File receipts;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the engine and its
        // channels exist before any call.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Every accepted receipt in these tests lives in this one cache subdirectory. Files
        // elsewhere, such as another cache folder or the files directory, are refused.
        receipts = new File(activity.getCacheDir(), "ydy-receipt-1");
        receipts.mkdirs();
    }

    /**
     * The answer may finish after more main-looper work, so the loop idles the main looper and
     * sleeps in 5 ms steps. It stops after 10 s at most, and the assertion fails the test if no
     * answer came.
     */
    private Answer call(List<String> paths) throws InterruptedException {
        Answer answer = activity.getEngine().callMethod("com.normefen.normefen_app/print_preview", "saveImages",
                Collections.singletonMap("paths", paths));
        long deadline = System.currentTimeMillis() + 10000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("saveImages answers", answer.isDone());
        return answer;
    }

    /**
     * Writes a white ARGB_8888 bitmap of the given size as a real PNG, so the channel's decode
     * step has valid image data. It returns the absolute path string passed in "paths".
     */
    private String png(File dir, String name, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private ShadowContentResolver resolver() {
        return shadowOf(activity.getContentResolver());
    }

    @Test
    public void savesReceiptsAndRefusesAPathOutsideTheCache() throws Exception {
        // Two valid receipts give one insert and one update each, and the answer value is the
        // count of saved images, 2.
        Answer saved = call(Arrays.asList(png(receipts, "a.png", 40, 60), png(receipts, "b.png", 40, 60)));
        assertTrue(saved.isSuccess());
        assertEquals(2, saved.value());
        assertEquals(2, resolver().getInsertStatements().size());
        ShadowContentResolver.InsertStatement first = resolver().getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, first.getUri());
        assertEquals("a.png", first.getContentValues().getAsString("_display_name"));
        assertEquals("image/png", first.getContentValues().getAsString("mime_type"));
        // The entry is inserted with is_pending 1. The update below sets it to 0 only after the
        // bytes are written.
        assertEquals(1, (int) first.getContentValues().getAsInteger("is_pending"));
        assertEquals(2, resolver().getUpdateStatements().size());
        assertEquals(0, (int) resolver().getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));

        // Same kind of folder name but under getFilesDir(), outside the cache, so the path check
        // must refuse it.
        File outside = new File(activity.getFilesDir(), "ydy-receipt-2");
        outside.mkdirs();
        Answer refused = call(Collections.singletonList(png(outside, "c.png", 40, 60)));
        assertEquals("SAVE_FAILED", refused.code());
        assertEquals("打印图片文件无效", refused.message());
        // Still 2 inserts: the refused request added nothing to MediaStore.
        assertEquals(2, resolver().getInsertStatements().size());
    }

    @Test
    public void eachPathMustBeAReceiptPngOfAllowedSize() throws Exception {
        String good = png(receipts, "ok.png", 40, 60);
        File other = new File(activity.getCacheDir(), "receipts");
        other.mkdirs();
        // PNG bytes under a .jpg name, so the file is rejected by its name, not its content.
        File jpeg = new File(png(receipts, "d.jpg", 40, 60));
        File empty = new File(receipts, "empty.png");
        empty.createNewFile();
        File text = new File(receipts, "text.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes("UTF-8"));
        }
        // setLength makes a sparse file of 40 MiB plus one byte (41943041 bytes) without writing
        // it, one byte over the size limit the case expects to be refused.
        File huge = new File(receipts, "huge.png");
        try (RandomAccessFile file = new RandomAccessFile(huge, "rw")) {
            file.setLength(40L * 1048576 + 1);
        }
        // Each bad path is paired with its expected message. All but the last fail the path, name
        // or size checks. The "/../../" path climbs out of the receipt folder into the files
        // directory. The last file passes those checks but cannot be decoded as an image, so it
        // gets the damaged-or-too-large message instead.
        String[][] cases = {
                {png(other, "e.png", 40, 60), "打印图片文件无效"},
                {jpeg.getPath(), "打印图片文件无效"},
                {empty.getPath(), "打印图片文件无效"},
                {huge.getPath(), "打印图片文件无效"},
                {receipts.getPath() + "/../../" + activity.getFilesDir().getName() + "/x.png", "打印图片文件无效"},
                {text.getPath(), "打印图片损坏或尺寸过大"},
        };
        for (String[] c : cases) {
            // One bad path fails the whole request before anything is inserted.
            Answer answer = call(Arrays.asList(good, c[0]));
            assertEquals(c[0], "SAVE_FAILED", answer.code());
            assertEquals(c[0], c[1], answer.message());
        }
        // The good path sent first in every request was never inserted, so validation finishes
        // before any write.
        assertTrue(resolver().getInsertStatements().isEmpty());
    }

    @Test
    public void aFailedWriteRollsBackEveryInsertedEntry() throws Exception {
        String a = png(receipts, "a.png", 40, 60);
        String b = png(receipts, "b.png", 40, 60);
        // setNextDatabaseIdForInserts(1) makes the shadow resolver hand out ids 1 and then 2. The
        // second receipt's entry is therefore .../2, and its output stream is replaced.
        Uri second = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "2");
        resolver().setNextDatabaseIdForInserts(1);
        // Any write to the second entry throws. The first receipt's copy has already succeeded,
        // which is what makes this a rollback test.
        resolver().registerOutputStream(second, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        Answer answer = call(Arrays.asList(a, b));
        assertEquals("SAVE_FAILED", answer.code());
        assertEquals("disk full", answer.message());
        // Both entries were inserted, but none was marked not pending. Both are deleted in insert
        // order, id 1 first and then id 2, and the IOException message becomes the answer's
        // message.
        assertEquals(2, resolver().getInsertStatements().size());
        assertTrue(resolver().getUpdateStatements().isEmpty());
        assertEquals(Arrays.asList(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), second),
                resolver().getDeletedUris());
    }

    @Test
    public void upToApi28TheSaveWaitsForTheStoragePermission() throws Exception {
        // SDK_INT is a static field, so the change affects every later test in the same JVM. The
        // finally block sets it back.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            String a = png(receipts, "a.png", 40, 60);
            // Called without the polling helper because this answer stays open until the
            // permission result arrives.
            Answer denied = activity.getEngine().callMethod("com.normefen.normefen_app/print_preview", "saveImages",
                    Collections.singletonMap("paths", Collections.singletonList(a)));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(denied.isDone());
            // The save asked for a permission under request code 22855, the code that is answered
            // below.
            assertEquals(22855, shadowOf(activity).getLastRequestedPermission().requestCode);
            // While the first save is waiting for the permission, a second save is refused at once
            // with BUSY.
            assertEquals("BUSY", call(Collections.singletonList(a)).code());
            // A grant result of -1 is PackageManager.PERMISSION_DENIED, so the waiting save
            // answers PHOTO_PERMISSION.
            activity.onRequestPermissionsResult(22855, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
            assertEquals("PHOTO_PERMISSION", denied.code());

            // A fresh page (the first still holds its unanswered platform request) is closed
            // while its save waits.
            ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
            Answer closed = second.get().getEngine().callMethod("com.normefen.normefen_app/print_preview", "saveImages",
                    Collections.singletonMap("paths", Collections.singletonList(a)));
            shadowOf(Looper.getMainLooper()).idle();
            // Destroying the second page while its save waits for permission answers that save
            // with CANCELED instead of leaving it open.
            second.pause().stop().destroy();
            assertEquals("CANCELED", closed.code());
        } finally {
            // Sets SDK_INT to 35, not to a value read before the test.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
