// Stand-in for kotlin.jvm.internal.Intrinsics, under the name the merged code uses.
package intrinsics;

public class Equality {
    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
