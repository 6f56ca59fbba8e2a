// Stand-in for Kotlin error() (report, warn) and for a library's error log line (log), under the name the merged code uses.
package app.errors;

import android.util.Log;

public class ErrorLog {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        Log.e("ErrorLog", message);
    }
}
