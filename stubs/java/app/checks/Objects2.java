// Stand-in for kotlin.jvm.internal.Intrinsics, under the name the merged code uses.
package app.checks;

public class Objects2 {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
