// Stand-in for a library's error log helper (Guava's null-element report), under the name the merged code uses.
package app.errors;

import android.util.Log;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String message) {
        Log.e("ErrorLog", message);
    }
}
