/*
 * A singleton Encoder that rejects every value by throwing what CommandFormatter.unsupported
 * returns for the first argument.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.encoders.Encoder;

public final class ThrowingCodecV1
        implements Encoder {
    public static final ThrowingCodecV1 INSTANCE = new ThrowingCodecV1();

    @Override
    public final void encode(Object object, Object object2) {
        throw CommandFormatter.unsupported(object);
    }

    static {
        // Runs once at class load, after INSTANCE is set, building three single-entry maps from
        // PrinterProtocol.class to CodecEntry 1 to 3 with PaperList.DEFAULT.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(1, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(2, PaperList.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(3, PaperList.DEFAULT)));
    }
}
