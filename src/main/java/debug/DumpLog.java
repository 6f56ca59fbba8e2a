/*
 * One shared Settings instance switches logging for every transport, and dump checks it on every
 * call.
 */
package debug;

import android.util.Log;

import encoding.Hex;

/**
 * Traffic log of the printer SDK: the bytes each transport writes and reads, logged in hex while
 * enabled (off by default).
 */
public class DumpLog {
    public static final Settings settings = new Settings();

    public static final class Settings {
        /**
         * Volatile, so a switch made on one thread is seen at once by the transport threads.
         */
        public volatile boolean enabled;
    }

    /** direction is WRITE or READ, link the kind of transport. */
    public static void dump(String direction, String link, byte[] data) {
        if (settings.enabled) {
            Log.d("PrinterSdk", direction + " " + link + " " + data.length + " bytes: " + Hex.encode(data));
        }
    }
}
