// Stand-in for Intrinsics.areEqual, under the name the merged code uses.
package strings;

public class StringHelper {
    public static boolean isEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
