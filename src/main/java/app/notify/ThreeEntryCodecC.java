/*
 * Provides one shared Encoder that builds single-entry descriptor maps keyed by PrinterProtocol
 * for tags 1 to 3 at class load, and whose encode rejects every object.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class ThreeEntryCodecC implements Encoder {

    /**
     * Initialized first, since static initializers run in order, and the block below then runs
     * once.
     */
    public static final ThreeEntryCodecC INSTANCE = new ThreeEntryCodecC();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(
                Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(
                Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(
                Utils.singletonClassMap(PrinterProtocol.class, new Entry(3, PaperList.DEFAULT)));
    }

    /**
     * Every call throws what CommandFormatter.unsupported(o) returns, and typeWriteContext is
     * ignored.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
        throw CommandFormatter.unsupported(o);
    }
}
