// Stand-in for kotlin.jvm.internal.Intrinsics, under the name the merged code uses.
package support;

public class Objects2 {
    public static boolean equalTo(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
