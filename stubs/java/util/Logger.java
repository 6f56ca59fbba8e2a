// Stand-in for Kotlin error(), under the name the merged code uses.
package util;

public class Logger {
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
