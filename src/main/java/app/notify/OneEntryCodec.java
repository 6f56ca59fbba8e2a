/*
 * A codec with a shared INSTANCE and no state. It builds a property map for field number 1 at
 * class initialisation, and encode always throws.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.notify.a_2;
import app.notify.c_2;

public final class OneEntryCodec implements e7.d_2 {
    public static final OneEntryCodec INSTANCE = new OneEntryCodec();

    // Property map for field number 1.
    static {
        // Runs once, at class initialisation, after INSTANCE is assigned.
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(1, c_2.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // Encoding always fails here; every call throws the exception CommandFormatter.unsupported
        // builds for value.
        throw CommandFormatter.unsupported(value);
    }
}
