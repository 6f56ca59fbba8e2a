/*
 * Drives the file-selector plug-in on MainActivity's engine by sending pigeon messages by channel
 * name. Each test writes files with document, sends a message, and uses picker to take the started
 * intent while the answer is still pending. It then feeds a result back through answerPicker and
 * checks the reply. assertFile reads a file reply as a list of URI, MIME type, name, size, bytes
 * and a null sixth element. DocumentProvider is registered before the activity starts, so the URIs
 * handed back resolve when the plug-in reads them.
 */
package fileselector.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.normefen.normefen_app.MainActivity;

import host.Answer;
import host.Engine;

/**
 * The file-selector plug-in on MainActivity's engine, called through its pigeon channels as Dart
 * would; the picker's answer comes back through the activity result.
 */
@RunWith(RobolectricTestRunner.class)
public class FileSelectorAndroidPluginTest {
    /**
     * Each channel name is this prefix followed by the method name, as the tests send it.
     */
    private static final String PREFIX = "dev.flutter.pigeon.file_selector_android.FileSelectorApi.";

    private MainActivity activity;
    private Engine engine;

    @Before
    public void start() {
        Robolectric.setupContentProvider(DocumentProvider.class, DocumentProvider.AUTHORITY);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getEngine();
    }

    private Uri document(String name, String text) throws IOException {
        // Writes the text as UTF-8 into the files directory, where DocumentProvider looks the name
        // up, then returns the matching content URI.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return DocumentProvider.uriFor(name);
    }

    /** Sends the message and returns the picker the plug-in started. */
    private ShadowActivity.IntentForResult picker(Answer answer) {
        // Idling the main looper delivers the queued message, so the plug-in starts its picker;
        // the answer must still be pending, because only the activity result can complete it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(answer.isDone());
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void answerPicker(ShadowActivity.IntentForResult picker, int resultCode, Intent data) {
        // receiveResult hands the result to the activity as though the picker had finished; the
        // idle that follows lets the plug-in's reply reach the answer before the test checks it.
        shadowOf(activity).receiveResult(picker.intent, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertFile(List<?> file, Uri uri, String name, String mimeType, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        assertEquals(uri.toString(), file.get(0));
        assertEquals(mimeType, file.get(1));
        assertEquals(name, file.get(2));
        // The size comes back as a Long, so the int length is widened to long; otherwise equals
        // would compare an Integer with a Long and fail.
        assertEquals((long) bytes.length, file.get(3));
        assertArrayEquals(bytes, (byte[]) file.get(4));
        assertNull(file.get(5));
    }

    @Test
    public void openFileAnswersTheChosenFile() throws IOException {
        Uri uri = document("invoice.pdf", "%PDF-1.4 invoice");
        // The first inner list, holding one MIME type, becomes the picker intent's type, as the
        // assertions below show.
        List<Object> allowedTypes = Arrays.asList(Collections.singletonList("application/pdf"), Collections.emptyList());
        Answer answer = engine.sendFromDart(PREFIX + "openFile", Arrays.asList(null, allowedTypes));
        ShadowActivity.IntentForResult picker = picker(answer);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals("application/pdf", picker.intent.getType());

        answerPicker(picker, Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(answer.isSuccess());
        assertFile((List<?>) answer.value(), uri, "invoice.pdf", "application/pdf", "%PDF-1.4 invoice");
    }

    @Test
    public void openFilesAnswersEachChosenFile() throws IOException {
        Uri first = document("a.txt", "first");
        Uri second = document("b.txt", "second file");
        Answer answer = engine.sendFromDart(PREFIX + "openFiles", Arrays.asList(null, null));
        ShadowActivity.IntentForResult picker = picker(answer);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // A multiple selection arrives as ClipData rather than the intent's data, and the reply
        // keeps the clip's order: first, then second.
        ClipData clip = ClipData.newRawUri("files", first);
        clip.addItem(new ClipData.Item(second));
        Intent data = new Intent();
        data.setClipData(clip);
        answerPicker(picker, Activity.RESULT_OK, data);

        assertTrue(answer.isSuccess());
        List<?> files = (List<?>) answer.value();
        assertEquals(2, files.size());
        assertFile((List<?>) files.get(0), first, "a.txt", "text/plain", "first");
        assertFile((List<?>) files.get(1), second, "b.txt", "text/plain", "second file");
    }

    @Test
    public void getDirectoryPathAnswersThePickedTree() {
        // No file backs this URI; the reply is the tree URI's string, unchanged.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADocuments");
        Answer answer = engine.sendFromDart(PREFIX + "getDirectoryPath", Collections.singletonList(null));
        ShadowActivity.IntentForResult picker = picker(answer);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());

        answerPicker(picker, Activity.RESULT_OK, new Intent().setData(tree));

        assertTrue(answer.isSuccess());
        assertEquals(tree.toString(), answer.value());
    }

    @Test
    public void cancelledPickerAnswersNothing() {
        // A cancelled picker still completes successfully: openFile and getDirectoryPath answer
        // null, and openFiles answers an empty list.
        Answer one = engine.sendFromDart(PREFIX + "openFile", Arrays.asList(null, null));
        answerPicker(picker(one), Activity.RESULT_CANCELED, null);
        assertTrue(one.isSuccess());
        assertNull(one.value());

        Answer several = engine.sendFromDart(PREFIX + "openFiles", Arrays.asList(null, null));
        answerPicker(picker(several), Activity.RESULT_CANCELED, null);
        assertTrue(several.isSuccess());
        assertEquals(Collections.emptyList(), several.value());

        Answer directory = engine.sendFromDart(PREFIX + "getDirectoryPath", Collections.singletonList(null));
        answerPicker(picker(directory), Activity.RESULT_CANCELED, null);
        assertTrue(directory.isSuccess());
        assertNull(directory.value());
    }
}
