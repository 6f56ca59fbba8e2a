// Stand-in for a library's static error logger under the name the printer write task uses; logs through android.util.Log.
package o6;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String message) {
        Log.e("ErrorLog", message);
    }
}
