// Stand-in for AndroidX TraceCompat (its async-section role) under this multi-role name.
package tracecompat;

import android.os.Trace;

public final class CameraCallbacks {
    private CameraCallbacks() {
    }

    public static void beginAsyncSection(int cookie, String name) {
        // Needs API 29; TraceCompat falls back earlier.
        Trace.beginAsyncSection(name, cookie);
    }

    public static void endAsyncSection(int cookie, String name) {
        Trace.endAsyncSection(name, cookie);
    }
}
