// Stand-in for the log lines where Tink reports a keyset it cannot wrap, under the name the merged code uses.
package crypto.tink;

import android.util.Log;

public final class Errors {
    private Errors() {
    }

    public static void logWarning(String message) {
        Log.w("Tink", message);
    }

    public static void logMissingPrimary() {
        Log.w("Tink", "keyset has no primary");
    }
}
