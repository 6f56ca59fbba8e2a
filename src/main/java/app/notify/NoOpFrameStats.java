/*
 * Overrides all four FrameStats operations with empty bodies, so it can take the place of a live
 * FrameStats while reading no clock, keeping no sample and logging nothing.
 */
package app.notify;

final public class NoOpFrameStats extends FrameStats {

    public NoOpFrameStats(final String tag) {
        super(tag);
    }

    @Override
    public final void start2() {
        // no-op
    }

    @Override
    public final void addSample(final long value) {
        // no-op
    }

    @Override
    public final void close() {
        // no-op
    }

    @Override
    public final void recordSince(final long startTime) {
        // no-op
    }

    public static final NoOpFrameStats NO_OP = new NoOpFrameStats("unusedTag");
}
