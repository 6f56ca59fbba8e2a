// Stand-in for Kotlin error(), under the name the merged code uses.
package app.diagnostics;

public class Logger {
    public static void i(String message) {
        throw new IllegalStateException(message);
    }
}
