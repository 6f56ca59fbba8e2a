/*
 * A singleton Encoder that refuses all input: encode throws what CommandFormatter.unsupported
 * builds from the first argument.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.encoders.Encoder;

public final class ThrowingCodecV4
        implements Encoder {
    public static final ThrowingCodecV4 INSTANCE = new ThrowingCodecV4();

    /**
     * The second argument is not read.
     */
    @Override
    public final void encode(Object object, Object object2) {
        throw CommandFormatter.unsupported(object);
    }

    static {
        // Runs once at class load, after INSTANCE is assigned. It builds five single-entry maps
        // from PrinterProtocol.class to CodecEntry 1 to 5 with PaperList.DEFAULT, each through
        // Utils.copyUnmodifiable.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(3, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(4, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(5, PaperList.DEFAULT)));
    }
}
