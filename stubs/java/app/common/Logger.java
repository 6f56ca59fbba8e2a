// Stand-in for Kotlin error(), under the name the merged code uses.
package app.common;

public class Logger {
    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
