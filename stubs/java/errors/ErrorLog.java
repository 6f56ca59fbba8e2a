// Stand-in for Kotlin error(), under the name the merged code uses.
package errors;

public class ErrorLog {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }
}
