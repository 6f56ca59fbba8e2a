/*
 * Provides one shared Encoder: loading the class builds single-entry descriptor maps for tags 1 to
 * 5, and its encode method rejects every object.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class FiveEntryCodec implements Encoder {

    /**
     * Static initializers run in textual order, so INSTANCE exists first and the descriptor calls
     * then run once, when the class is first used.
     */
    public static final FiveEntryCodec INSTANCE = new FiveEntryCodec();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(4, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(5, PaperList.DEFAULT)));
    }

    /**
     * Every call throws whatever CommandFormatter.unsupported returns for o, and typeWriteContext
     * is not read.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
        throw CommandFormatter.unsupported(o);
    }
}
