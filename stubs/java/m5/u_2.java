// Stand-in for com.google.android.gms.common.internal.Preconditions (Play services; checkNotNull's arguments swapped), under the name the merged code uses.
package m5;

import android.os.Looper;

public final class u_2 {
    private u_2() {
    }

    /** checkNotMainThread. */
    public static void e() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException("Must not be called on the main application thread");
        }
    }

    /** checkNotNull. */
    public static Object g(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
