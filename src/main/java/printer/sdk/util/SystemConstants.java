package printer.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class SystemConstants {
    /**
     * Zero as an int constant; it also fits a byte value.
     */
    public static final int ZERO = 0x00;

    /** How much the socket transport logs; 0, the default, logs nothing extra. */
    public static volatile int logLevel;

    static {
        System.getProperty("line.separator");
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    }
}
