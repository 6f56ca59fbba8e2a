// Stand-in for Kotlin error(), under the name the merged code uses.
package log;

public class Logger {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }
}
