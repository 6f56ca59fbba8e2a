// Stand-in for Kotlin error(), under the name the merged code uses.
package logging;

public class ErrorLog {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    public static void log(String message) {
        throw new IllegalStateException(message);
    }
}
