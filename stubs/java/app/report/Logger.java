// Stand-in for Kotlin error() with a built message, under the name the merged code uses.
package app.report;

public class Logger {
    public static void error(Object value, String suffix, String prefix) {
        throw new IllegalStateException(prefix + value + suffix);
    }
}
