/*
 * Drives the pdf method channel of a Robolectric MainActivity and checks where the PDF bytes end
 * up for print and savePdf. Each test goes through call, which sends the fixed PDF with page,
 * title and type arguments through the engine and idles the main looper. savePdf stops at a
 * document picker and leaves its temp file in the activity's pendingImport; pick checks the picker
 * intent and feeds back a result. The tests then check the answer, the copied bytes, that the temp
 * file is gone and that pendingImport is cleared.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import host.Answer;

/** pdf print and savePdf: the bytes go to a temp file, then to the print service or the picked document. */
@RunWith(RobolectricTestRunner.class)
public class PdfChannelTest {
    /**
     * A tiny well-formed PDF encoded as US-ASCII, so comparing it with the temp file and the
     * written stream is byte for byte.
     */
    private static final byte[] PDF = ("%PDF-1.4\n1 0 obj <</Type /Catalog /Pages 2 0 R>> endobj\n"
            + "2 0 obj <</Type /Pages /Kids [] /Count 0>> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);

    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its engine and channels
        // exist before any call.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * wait picks the stop condition: true idles until the answer is done, false until the activity
     * holds a pending import, the point where savePdf has written its temp file and started the
     * picker.
     */
    private Answer call(String method, boolean wait) throws InterruptedException {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("bytes", PDF);
        arguments.put("pageWidth", 80.0);
        arguments.put("pageHeight", 200.0);
        arguments.put("title", "receipt.pdf");
        arguments.put("pageCount", 1);
        arguments.put("mimeType", "application/pdf");
        Answer answer = activity.getEngine().callMethod("com.normefen.normefen_app/pdf", method, arguments);
        idleUntil(answer, wait);
        return answer;
    }

    /** Idles the main looper until the answer comes, or (wait false) until the picker is started. */
    private void idleUntil(Answer answer, boolean wait) throws InterruptedException {
        // A ten-second cap ends the loop if the channel never gets there; the caller's assertions
        // then fail.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline && (wait ? !answer.isDone() : activity.pendingImport == null)) {
            // Work posted to the main looper runs only when the shadow looper is idled; the short
            // sleep gives background work time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    private File pendingFile() {
        // Valid only after idleUntil with wait false has seen pendingImport set; its first slot
        // holds the temp file.
        return (File) activity.pendingImport.first;
    }

    private void pick(Answer answer, int resultCode, Uri uri) throws InterruptedException {
        // The create-document picker must be the next activity started for result, and its action,
        // type and title come from the call arguments.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());
        assertEquals("receipt.pdf", picker.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(22852, picker.requestCode);
        // A null uri stands for a picker closed without a choice, so no data intent comes back.
        shadowOf(activity).receiveResult(picker.intent, resultCode, uri == null ? null : new Intent().setData(uri));
        // The copy runs after the result arrives, so idle until the answer is done.
        idleUntil(answer, true);
    }

    @Test
    public void savesToThePickedDocumentAndAnswersFalseOnCancel() throws Exception {
        Uri target = Uri.parse("content://documents/receipt.pdf");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver hands this in-memory stream to whoever opens the target for writing,
        // so the test can read what the save copied.
        shadowOf(activity.getContentResolver()).registerOutputStream(target, written);
        Answer saved = call("savePdf", false);
        File temp = pendingFile();
        assertTrue(temp.getName().startsWith("ydy-print-"));
        assertArrayEquals(PDF, java.nio.file.Files.readAllBytes(temp.toPath()));
        // The answer stays open while the picker is up and completes only once a result arrives.
        assertFalse(saved.isDone());
        pick(saved, Activity.RESULT_OK, target);
        assertEquals(Boolean.TRUE, saved.value());
        assertArrayEquals(PDF, written.toByteArray());
        assertFalse(temp.exists());
        // A cleared pending import lets the second savePdf below start its own picker.
        assertNull(activity.pendingImport);

        Answer cancelled = call("savePdf", false);
        temp = pendingFile();
        // A cancel answers false rather than an error, and the temp file is still deleted.
        pick(cancelled, Activity.RESULT_CANCELED, null);
        assertEquals(Boolean.FALSE, cancelled.value());
        assertFalse(temp.exists());
    }

    @Test
    public void printsAtOnce() throws InterruptedException {
        // print starts no picker, so wait on the answer itself.
        Answer printed = call("print", true);
        assertEquals(Boolean.TRUE, printed.value());
        assertNull(activity.pendingImport);
        // null here shows no picker was started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aFailedCopyAnswersSaveFailedAndDropsTheTempFile() throws InterruptedException {
        Uri target = Uri.parse("content://documents/full.pdf");
        // Every write throws, so the copy into the picked document fails on its first byte.
        shadowOf(activity.getContentResolver()).registerOutputStream(target, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("no space left");
            }
        });
        Answer answer = call("savePdf", false);
        File temp = pendingFile();
        pick(answer, Activity.RESULT_OK, target);
        // The IOException's message comes back under the SAVE_FAILED code, and the temp file is
        // removed on this path too.
        assertEquals("SAVE_FAILED", answer.code());
        assertEquals("no space left", answer.message());
        assertFalse(temp.exists());
    }
}
