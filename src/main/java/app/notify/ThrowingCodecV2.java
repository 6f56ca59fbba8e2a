/*
 * A singleton Encoder whose encode always throws CommandFormatter.unsupported for the value.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.encoders.Encoder;

public final class ThrowingCodecV2
        implements Encoder {
    public static final ThrowingCodecV2 INSTANCE = new ThrowingCodecV2();

    @Override
    public final void encode(Object object, Object object2) {
        throw CommandFormatter.unsupported(object);
    }

    static {
        // At class load, after INSTANCE, one map from PrinterProtocol.class to CodecEntry 1 is
        // built.
        Utils.copyUnmodifiable(Utils.singletonClassMap(PrinterProtocol.class, new CodecEntry(1, PaperList.DEFAULT)));
    }
}
