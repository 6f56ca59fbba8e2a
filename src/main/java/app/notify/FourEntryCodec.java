/*
 * Provides one shared Encoder that builds single-entry descriptor maps for tags 1 to 4 when its
 * class loads, and whose encode method rejects every object.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class FourEntryCodec implements Encoder {

    /**
     * Initialized before the static block runs, because static parts run in textual order, and the
     * block then runs once per class load.
     */
    public static final FourEntryCodec INSTANCE = new FourEntryCodec();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(4, PaperList.DEFAULT)));
    }

    /**
     * Each call throws the Throwable that CommandFormatter.unsupported builds for o, and
     * typeWriteContext is not read.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
		throw CommandFormatter.unsupported(o);
    }
}
