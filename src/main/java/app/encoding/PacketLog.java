/*
 * Formats bytes as a line made of a label, the length and lowercase hex, and sends it to logcat
 * and to SessionManager's message list.
 */
package app.encoding;

import android.util.Log;

import scanner.session.SessionManager;

/** Logs a packet as its length and hex bytes, to logcat and the SDK log. */
public final class PacketLog {
    private PacketLog() {
    }

    public static void log(String label, byte[] data) {
        StringBuilder builder = new StringBuilder(label).append(" len=").append(data.length).append(" hex=");
        for (byte value : data) {
            // Writes two digits per byte, high nibble first: byte 0xA5 (-91) gives "a5". Masking
            // with 0xF keeps the sign of negative bytes out of the digit.
            builder.append(Character.forDigit((value >> 4) & 0xF, 16)).append(Character.forDigit(value & 0xF, 16));
        }
        String message = builder.toString();
        // Anything logcat throws is swallowed, so the message still reaches the SDK log.
        try {
            Log.d("ScannerSdk", message);
        } catch (Throwable ignored) {
        }
        SessionManager.logMessages.add(message);
    }

    /**
     * Same as log.
     */
    public static void dump(String label, byte[] data) {
        log(label, data);
    }
}
