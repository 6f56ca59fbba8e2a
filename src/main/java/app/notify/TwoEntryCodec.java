/*
 * Provides one shared Encoder that builds single-entry descriptor maps for tags 1 and 2 when its
 * class loads, and whose encode rejects every object.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class TwoEntryCodec implements Encoder {

    public static final TwoEntryCodec INSTANCE = new TwoEntryCodec();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
    }

    /**
     * Each call throws what CommandFormatter.unsupported(o) returns, ignoring typeWriteContext.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
		throw CommandFormatter.unsupported(o);
    }
}
