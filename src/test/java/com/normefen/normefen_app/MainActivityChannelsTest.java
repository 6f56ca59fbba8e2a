/*
 * Smoke-tests every channel MainActivity registers by making one simple call on each through the
 * activity's engine. Each call is polled until answered, and its success value or error code is
 * checked.
 */
package com.normefen.normefen_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Answer;
import host.Engine;

/** MainActivity starts and each channel it registers answers its simplest call, as Dart would call it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    /**
     * Every channel name is this package prefix followed by the short channel name.
     */
    private static final String PREFIX = "com.normefen.normefen_app/";

    private Engine engine;

    @Before
    public void start() {
        // One fresh activity and engine per test, so no channel state carries over between tests.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.getEngine();
    }

    /**
     * The main looper is idled in 5 ms steps, for up to 10 s, until the answer is done. The
     * assertion names the channel and method if it never answers.
     */
    private Answer call(String channel, String method, Object arguments) throws InterruptedException {
        Answer answer = engine.callMethod(PREFIX + channel, method, arguments);
        long deadline = System.currentTimeMillis() + 10000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(channel + " " + method + " answers", answer.isDone());
        return answer;
    }

    @Test
    public void mobileUtilityVersion() throws InterruptedException {
        Answer answer = call("mobile_utility", "version", null);
        assertTrue(answer.isSuccess());
        Map<?, ?> version = (Map<?, ?>) answer.value();
        assertEquals("1.0.0", version.get("name"));
        // The build number comes back as a Long, so it is compared with 1L rather than 1.
        assertEquals(1L, version.get("build"));
    }

    @Test
    public void notificationsStatus() throws InterruptedException {
        Answer answer = call("notifications", "status", null);
        assertTrue(answer.isSuccess());
        Map<?, ?> status = (Map<?, ?>) answer.value();
        assertNotNull(status.get("installation_id"));
        // The app was never configured for notifications in this test, so enabled is false.
        assertEquals(Boolean.FALSE, status.get("enabled"));
    }

    @Test
    public void printPreviewRejectsNoImages() throws InterruptedException {
        // An empty "paths" list is rejected with INVALID_IMAGES before any file check.
        Answer answer = call("print_preview", "saveImages", Collections.singletonMap("paths", Collections.emptyList()));
        assertEquals("INVALID_IMAGES", answer.code());
    }

    @Test
    public void barcodeNeedsAPath() throws InterruptedException {
        Answer answer = call("barcode", "decode", Collections.emptyMap());
        // decode with no path answers BUSY rather than an argument error.
        assertEquals("BUSY", answer.code());
    }

    @Test
    public void printerCapabilities() throws InterruptedException {
        // An empty scope string still yields capabilities with a "transports" entry.
        Answer answer = call("printer", "capabilities", Collections.singletonMap("scope", ""));
        assertTrue(answer.isSuccess());
        assertNotNull(((Map<?, ?>) answer.value()).get("transports"));
    }

    @Test
    public void scannerStopDiscoveryBeforeInitialize() throws InterruptedException {
        // stopDiscovery succeeds even though discovery was never started.
        Answer answer = call("scanner", "stopDiscovery", null);
        assertTrue(answer.isSuccess());
    }

    @Test
    public void pdfPrintWithoutArgumentsFails() throws InterruptedException {
        Answer answer = call("pdf", "print", null);
        assertEquals("PRINT_FAILED", answer.code());
    }
}
