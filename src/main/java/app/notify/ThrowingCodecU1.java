/*
 * A singleton Encoder that rejects every value: encode throws whatever
 * CommandFormatter.unsupported builds from the first argument.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.encoders.Encoder;

public final class ThrowingCodecU1
        implements Encoder {
    public static final ThrowingCodecU1 INSTANCE = new ThrowingCodecU1();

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
