/*
 * Static volatile ints, so a level set on one thread is seen by readers on any other; both start
 * at 0.
 */
package settings;

/**
 * Log switches of the port layer. The port files read logLevel and the driver reads value; 0 means
 * no extra logging.
 */
public final class DefaultSettings {
    public static volatile int logLevel;
    public static volatile int value;

    private DefaultSettings() {
    }
}
