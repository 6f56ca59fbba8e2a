/*
 * A singleton Encoder that refuses all input: encode throws the exception
 * CommandFormatter.unsupported makes from the first argument.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.encoders.Encoder;

public final class ThrowingCodecU4
        implements Encoder {
    public static final ThrowingCodecU4 INSTANCE = new ThrowingCodecU4();

    /**
     * The second parameter plays no part in the result.
     */
    @Override
    public final void encode(Object object, Object object2) {
        throw CommandFormatter.unsupported(object);
    }

    static {
        // Runs once when the class loads, after INSTANCE exists. It builds six single-entry maps
        // keyed by PrinterProtocol.class with CodecEntry 1 to 6 and PaperList.DEFAULT, each
        // through Utils.copyUnmodifiable.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(4, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(5, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(6, PaperList.DEFAULT)));
    }
}
