/*
 * Tracks printer flow control by watching a rolling four-byte window over incoming bytes and
 * recording pause and resume signals with the pause time. feed pushes each byte through the window
 * and sets the paused flag when a signal completes; isPaused reads that flag against the current
 * clock and clears it once the pause has lasted long enough. Callers are expected to use the same
 * nanosecond clock for both calls.
 */
package app.printer2;

public final class FlowControlParser {
    /**
     * Number of valid bytes in window, from 0 to 4; the window only shifts once it is full.
     */
    public int filled;
    public boolean paused;
    public long pausedAtNanos;
    public final byte[] window = new byte[4];

    // A pause expires on its own after 5 seconds.
    public static boolean isPaused(FlowControlParser parser, long now) {
        if (!parser.paused) {
            return false;
        }
        // Times are nanoseconds: a pause set at 1,000,000,000 and checked at 6,000,000,000 differs
        // by exactly 5,000,000,000 and is cleared here.
        if (now - parser.pausedAtNanos >= 5000000000L) {
            parser.paused = false;
            return false;
        }
        return true;
    }

    // Scans the last four bytes for 1F 05 13 14 (pause) and 1F 05 11 22 (resume).
    public final String feed(long now, byte[] chunk) {
        String signal = null;
        for (byte value : chunk) {
            int count = this.filled;
            byte[] window = this.window;
            // Until four bytes have arrived the window fills in place; after that each new byte
            // shifts the older ones left by one.
            if (count < 4) {
                this.filled = count + 1;
                window[count] = value;
            } else {
                window[0] = window[1];
                window[1] = window[2];
                window[2] = window[3];
                window[3] = value;
            }
            // Matches only a full window starting 1F 05; any other pair of trailing bytes is
            // ignored and scanning continues.
            if (this.filled == 4 && (window[0] & 0xff) == 31 && (window[1] & 0xff) == 5) {
                int first = window[2] & 0xff;
                int second = window[3] & 0xff;
                if (first == 19 && second == 20) {
                    paused = true;
                    this.pausedAtNanos = now;
                    // Resetting the count after a match means the matched bytes cannot be reused
                    // as the start of a following signal.
                    this.filled = 0;
                    signal = "xoff";
                } else if (first == 17 && second == 34) {
                    paused = false;
                    this.filled = 0;
                    signal = "xon";
                }
            }
        }
        // If a chunk holds several signals only the last one is reported, though each one updates
        // the paused state as it is seen; a chunk with none returns null.
        return signal;
    }
}
