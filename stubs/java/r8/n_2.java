// Stand-in for kotlin's require() failure (the outlined IllegalArgumentException throw), under the name the merged code uses.
package r8;

public final class n_2 {
    private n_2() {
    }

    public static void i(String message) {
        throw new IllegalArgumentException(message);
    }
}
