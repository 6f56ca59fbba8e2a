/*
 * Starts MainActivity and calls the printer channel's capabilities method through the engine as
 * Dart would. It then checks the returned map: fixed lists of transports, languages and brands, a
 * fixed completion value, and the app's own package name as application_id.
 */
package printer.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normefen.normefen_app.MainActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Answer;

/** The printer channel, called as Dart calls it, answers capabilities through its handler. */
@RunWith(RobolectricTestRunner.class)
public class PrinterChannelTest {
    @Test
    public void capabilitiesAnswerTheFixedListsAndThePackage() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Answer answer = activity.getEngine().callMethod("com.normefen.normefen_app/printer", "capabilities",
                Collections.singletonMap("scope", ""));
        // Each round idles the main looper and sleeps 10 ms, giving up after ten seconds, so a
        // reply that needs several looper passes or comes from another thread is still seen before
        // isSuccess is checked.
        long deadline = System.currentTimeMillis() + 10_000L;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }
        assertTrue(answer.isSuccess());
        Map capabilities = (Map) answer.value();
        assertEquals(Arrays.asList("classic", "ble", "tcp"), capabilities.get("transports"));
        assertEquals(Arrays.asList("esc", "tspl", "cpcl", "zpl"), capabilities.get("languages"));
        assertEquals(Arrays.asList("gprinter", "hanyin", "xprinter", "generic"), capabilities.get("brands"));
        assertEquals("device_monitored_or_unknown", capabilities.get("completion"));
        assertEquals(activity.getPackageName(), capabilities.get("application_id"));
    }
}
