// Stand-in for Kotlin outlined throw helpers, under the name the merged code uses.
package app.errors;

public class Errors {
    public static void unexpected() {
        throw new IllegalStateException();
    }

    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }
}
