// Stand-in for kotlin.jvm.internal.Intrinsics, under the name the merged code uses.
package app.lang;

public class Objects2 {
    public static boolean equal(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
