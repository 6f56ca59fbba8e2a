/*
 * Provides a stateless e7.d_2 implementation whose encode rejects every value it gets. The class
 * also holds a static block that builds three single-entry property maps, for field numbers 1, 2
 * and 3, once when the class is initialized.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.notify.a_2;
import app.notify.c_2;

/**
 * Holds no state; this class itself creates only the shared INSTANCE.
 */
public final class ThreeEntryCodecK implements e7.d_2 {
    public static final ThreeEntryCodecK INSTANCE = new ThreeEntryCodecK();

    // Property maps for field numbers 1 to 3.
    static {
        // Each line passes the z5.d_2 class and an a_2 of field number and c_2.DEFAULT to
        // Utils.singletonClassMap, then passes that result on to Utils.copyUnmodifiable.
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(1, c_2.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(2, c_2.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(3, c_2.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Every call throws, whatever value and output are, so nothing is written to output.
        throw CommandFormatter.unsupported(value);
    }
}
