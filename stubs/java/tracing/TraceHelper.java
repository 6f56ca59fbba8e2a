// Stand-in for AndroidX TraceCompat's helpers as Flutter's messenger uses them: the trace tag, label truncation and the reflective asyncTraceBegin.
package tracing;

import android.util.Log;

import java.lang.reflect.Method;

public final class TraceHelper {
    private static final int MAX_LENGTH = 127;

    /** Trace.TRACE_TAG_APP. */
    public static final long traceTag = 1L << 12;

    /**
     * Stays null here; TraceCompat looks it up reflectively before API 29.
     */
    public static Method asyncTraceBeginMethod;

    private TraceHelper() {
    }

    public static String truncateLabel(String label) {
        return label.length() <= MAX_LENGTH ? label : label.substring(0, MAX_LENGTH);
    }

    public static void logFailure(String methodName, Exception exception) {
        Log.v("Trace", "Unable to call " + methodName + " via reflection", exception);
    }
}
