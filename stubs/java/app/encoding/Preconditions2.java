// Stand-in for Kotlin check(), under the name the merged code uses.
package app.encoding;

public class Preconditions2 {
    public static void check(boolean value) {
        if (!value) {
            throw new IllegalStateException("Check failed.");
        }
    }
}
