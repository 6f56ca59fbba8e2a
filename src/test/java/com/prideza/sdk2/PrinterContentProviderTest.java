/*
 * Checks that setting up the printer content provider under Robolectric stores the application
 * context in its static appContext field.
 */
package com.prideza.sdk2;

import static org.junit.Assert.assertSame;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrinterContentProviderTest {
    @Test
    public void keepsApplicationContextWhenCreated() {
        // The static field is cleared first, so the assertion can pass only if creating the
        // provider set it again, not from an earlier test.
        PrinterContentProvider.appContext = null;
        Robolectric.setupContentProvider(PrinterContentProvider.class, "com.normefen.normefen_app.printer-sdk");
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, PrinterContentProvider.appContext);
    }
}
