/*
 * Provides one shared Encoder whose class loading builds nine single-entry descriptor maps, one
 * for each tag from 1 to 9, keyed by PrinterProtocol, while its encode rejects every object.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class NineEntryCodec implements Encoder {

    /**
     * Created before the static block, since static initializers run top to bottom; the block then
     * runs once, when the class is first used.
     */
    public static final NineEntryCodec INSTANCE = new NineEntryCodec();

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
        // Tags run from 1 to 9 in order, each paired with PaperList.DEFAULT.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(9, PaperList.DEFAULT)));
    }

    /**
     * Each call throws the Throwable from CommandFormatter.unsupported(o), and typeWriteContext is
     * not read.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
		throw CommandFormatter.unsupported(o);
    }
}
