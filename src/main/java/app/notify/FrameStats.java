/*
 * Tracks the minimum, maximum and count of long samples, given directly or timed in microseconds
 * from start2 to close, and calls StatsReporter.report every 50 samples. A window of samples is
 * cleared after 500 of them, or when a gap between samples reaches one second.
 */
package app.notify;

import android.os.SystemClock;

import camerax.Logger;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;

public class FrameStats implements Closeable {
    public static final HashMap sharedTags = new HashMap<>();

    /**
     * Starting at the int limits makes the first sample of a window become both min and max, for
     * any sample within int range.
     */
    public long minValue = 2147483647L;
    public long maxValue = -2147483648L;
    public int sampleCount;
    public long lastSampleMicros;
    public long startMicros;

    public FrameStats(String tag) {
    }

    public void start2() {
        this.startMicros = SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public void addSample(long checkFrameRate) {
        long now = SystemClock.elapsedRealtimeNanos() / 1000L;
        // Start over after a gap of a second or more between samples.
        if (this.lastSampleMicros != 0L && now - this.lastSampleMicros >= 1000000L) {
            this.sampleCount = 0;
            this.startMicros = 0L;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }

        this.lastSampleMicros = now;
        ++this.sampleCount;
        this.minValue = Math.min(this.minValue, checkFrameRate);
        this.maxValue = Math.max(this.maxValue, checkFrameRate);
        if (this.sampleCount % 50 == 0) {
            Locale locale = Locale.US;
            StatsReporter.report();
        }

        // Placed after the report check, so the 500th sample, itself a multiple of 50, is reported
        // before the counters clear: report runs ten times per window.
        if (this.sampleCount % 500 == 0) {
            this.sampleCount = 0;
            this.startMicros = 0L;
            this.minValue = 2147483647L;
            this.maxValue = -2147483648L;
        }

    }

    @Override
    public void close() {
        // Every reset in addSample also zeroes startMicros, so a reset between start2 and close
        // makes close log instead of recording.
        if (this.startMicros != 0L) {
            this.recordSince(this.startMicros);
        } else {
            Logger.log("Did you forget to call start()?");
        }

    }

    /**
     * Times are microseconds of elapsed realtime: a start of 2,000,000 and an end of 2,016,500
     * give a sample of 16,500.
     */
    public void recordSince(long startTimeStamp) {
        long endTimeStamp = SystemClock.elapsedRealtimeNanos() / 1000L;

        long delta = endTimeStamp - startTimeStamp;

        this.addSample(delta);
    }

}
