/*
 * Provides one shared Encoder whose class loading builds twelve single-entry descriptor maps, one
 * per tag from 1 to 12, each keyed by PrinterProtocol, while its encode method rejects every
 * object by throwing.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class TwelveEntryCodec implements Encoder {

    /**
     * Static initializers run in textual order, so INSTANCE exists first and all twelve descriptor
     * calls then run once, when the class is first used; an exception there fails class
     * initialization.
     */
    public static final TwelveEntryCodec INSTANCE = new TwelveEntryCodec();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(4, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(5, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(6, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(7, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(8, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(9, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(10, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(11, PaperList.DEFAULT)));
        // Tags rise by one from 1 with no gaps, and every Entry shares PaperList.DEFAULT, so a
        // thirteenth tag would follow this line as 13.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(12, PaperList.DEFAULT)));
    }

    /**
     * Nothing is encoded: each call throws the Throwable from CommandFormatter.unsupported(o), and
     * typeWriteContext is not read.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
		throw CommandFormatter.unsupported(o);
    }
}
