/*
 * Called with a direction label and a chunk of bytes. When the PrinterSession tag is not loggable
 * at DEBUG, it returns at once without building any text, so tracing costs almost nothing while it
 * is off.
 */
package camera.session;

import android.util.Log;

import app.printer2.PrinterSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The traffic log of a PrinterSession link (kind 3): each chunk sent or received, with its
 * direction, as hex in the debug log.
 */
public final class Tracer implements Function2<String, byte[], Unit> {
    public final PrinterSession session;
    public final int kind;

    public Tracer(PrinterSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Unit invoke(String direction, byte[] bytes) {
        if (Log.isLoggable("PrinterSession", Log.DEBUG)) {
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                if (hex.length() > 0) {
                    hex.append(' ');
                }
                // Digits are lower case and bytes are separated by spaces; masking after the shift
                // handles negative bytes, so 0x1B followed by (byte) 0xFF gives "1b ff".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            Log.d("PrinterSession", direction + " " + hex);
        }
        return Unit.INSTANCE;
    }
}
