/*
 * A stateless codec with one INSTANCE. Class initialisation builds property maps for field numbers
 * 1 to 3, and encode always throws.
 */
package app.notify;

import app.camera2.CommandFormatter;
import app.camera2.Utils;
import app.notify.a_2;
import app.notify.c_2;

/**
 * Holds no state; callers can share INSTANCE.
 */
public final class ThreeEntryCodecF implements e7.d_2 {
    public static final ThreeEntryCodecF INSTANCE = new ThreeEntryCodecF();

    // Property maps for field numbers 1 to 3.
    static {
        // Runs once, during class initialisation and after INSTANCE exists. Each line wraps one
        // field number in a single-entry map keyed by z5.d_2 and copies it as unmodifiable.
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(1, c_2.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(2, c_2.DEFAULT)));
        Utils.copyUnmodifiable(Utils.singletonClassMap(z5.d_2.class, new a_2(3, c_2.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object output) {
        // encode never completes normally; each call ends in the exception
        // CommandFormatter.unsupported builds for value.
        throw CommandFormatter.unsupported(value);
    }
}
