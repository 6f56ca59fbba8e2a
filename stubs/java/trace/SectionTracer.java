// Stand-in for Flutter's TraceSection: begin opens a trace section, crop shortens a name to the trace limit.
package trace;

import android.os.Trace;

public final class SectionTracer {
    private static final int MAX_LENGTH = 124;

    private SectionTracer() {
    }

    public static String crop(String name) {
        return name.length() <= MAX_LENGTH ? name : name.substring(0, MAX_LENGTH) + "...";
    }

    public static void begin(String name) {
        Trace.beginSection(crop(name));
    }
}
