// Stand-in for Kotlin error(), under the name the merged code uses.
package logging;

public class Logger {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
