// Stand-in for kotlin.collections.SetsKt (plus), under the name the merged code uses.
package d9;

public class y_2 {
    public static java.util.Set b(java.util.Set set, Object element) {
        return kotlin.collections.SetsKt.plus(set, element);
    }
}
