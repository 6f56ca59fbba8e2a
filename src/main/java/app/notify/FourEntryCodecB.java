/*
 * Provides one shared Encoder whose class loading builds single-entry descriptor maps for tags 1
 * to 4, and whose encode rejects every object it gets.
 */
package app.notify;

import encoding.Encoder;
import app.camera2.CommandFormatter;
import app.camera2.Utils;

public final class FourEntryCodecB implements Encoder {

    /**
     * Created first, since static initializers run top to bottom, and the descriptor calls then
     * run once, when the class is first used.
     */
    public static final FourEntryCodecB INSTANCE = new FourEntryCodecB();

    static {
        // Builds one descriptor per field tag; the results are not kept.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new Entry(4, PaperList.DEFAULT)));
    }

    /**
     * Writes nothing: each call throws what CommandFormatter.unsupported(o) returns, ignoring
     * typeWriteContext.
     */
    @Override
    public final void encode(final Object o, final Object typeWriteContext) {
		throw CommandFormatter.unsupported(o);
    }
}
