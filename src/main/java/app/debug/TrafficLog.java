/*
 * A second name for DumpLog, giving the same settings and the same dump entry point.
 */
package app.debug;

import debug.DumpLog;

/**
 * The name some callers give DumpLog; config is DumpLog's settings.
 */
public final class TrafficLog extends DumpLog {
    public static final DumpLog.Settings config = DumpLog.settings;

    private TrafficLog() {
    }

    /**
     * Passes direction, link and bytes to DumpLog.dump unchanged.
     */
    public static void log(String direction, String link, byte[] data) {
        DumpLog.dump(direction, link, data);
    }
}
