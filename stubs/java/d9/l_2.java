// Stand-in for kotlin.collections.CollectionsKt (listOf), under the name the merged code uses.
package d9;

public class l_2 {
    public static java.util.List d(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static java.util.List c(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
