/*
 * Provides one shared Encoder whose class loading builds seven single-entry descriptor maps, tags
 * 1 to 7, and whose encode always throws.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class SevenEntryCodecB implements Encoder {

    /**
     * Initialized before the static block runs, since static initializers run in order; an
     * exception in that block fails class initialization.
     */
    public static final SevenEntryCodecB INSTANCE = new SevenEntryCodecB();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(4, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(5, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(6, PaperList.DEFAULT)));
        // Tags run from 1 to 7 in order, all sharing PaperList.DEFAULT.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(7, PaperList.DEFAULT)));
    }

    /**
     * Each call throws the Throwable built by CommandFormatter.unsupported(o), ignoring
     * typeWriteContext.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
		throw CommandFormatter.unsupported(o);
    }
}
