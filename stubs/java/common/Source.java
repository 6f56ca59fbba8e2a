// Stand-in for com.google.android.gms.common.internal.Preconditions.checkArgument (Play services; arguments swapped), under the name the merged code uses.
package common;

public final class Source {
    private Source() {
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
