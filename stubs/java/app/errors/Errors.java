// Stand-in for Kotlin outlined throw helpers, under the name the merged code uses.
package app.errors;

public class Errors {
    /** Kind code of the instance BleConnection keeps as its (unused) executor. */
    public final int kind;

    public Errors() {
        this(0);
    }

    public Errors(int kind) {
        this.kind = kind;
    }

    public static void unexpected() {
        throw new IllegalStateException();
    }

    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }
}
