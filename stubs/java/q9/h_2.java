// Stand-in for kotlin.jvm.internal.Intrinsics, under the name the merged code uses.
package q9;

public class h_2 {
    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static int b(int first, int second) {
        return kotlin.jvm.internal.Intrinsics.compare(first, second);
    }
}
