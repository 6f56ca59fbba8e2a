// Stand-in for Kotlin error(), under the name the merged code uses.
package app.failure;

public class FailureReporter {
    public static void report(String message) {
        throw new IllegalStateException(message);
    }
}
