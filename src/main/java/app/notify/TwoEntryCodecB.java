/*
 * Provides one shared Encoder whose class loading builds single-entry descriptor maps for tags 1
 * and 2, and whose encode method always throws.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class TwoEntryCodecB implements Encoder {

    public static final TwoEntryCodecB INSTANCE = new TwoEntryCodecB();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
    }

    /**
     * Writes nothing and throws the Throwable that CommandFormatter.unsupported builds for o,
     * without reading typeWriteContext.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
        throw CommandFormatter.unsupported(o);
    }
}
