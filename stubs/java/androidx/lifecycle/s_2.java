// Stand-in for Kotlin outlined throw helpers (error, require, when), under the name the merged code uses.
package androidx.lifecycle;

public class s_2 {
    public static void b() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    public static void c(String message) {
        throw new IllegalStateException(message);
    }

    public static void q(String message) {
        throw new IllegalStateException(message);
    }

    public static void d(String name, String suffix) {
        throw new IllegalArgumentException(name + suffix);
    }

    public static void l(Throwable error) {
        s_2.<RuntimeException>rethrow(error);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
