// Stand-in for Flutter's io.flutter.Log.
package flutterlog;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String message) {
        Log.e("DartMessenger", message);
    }
}
