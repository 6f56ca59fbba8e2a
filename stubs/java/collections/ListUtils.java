// Stand-in for kotlin.collections.CollectionsKt helpers, under the name the merged code uses.
package collections;

public class ListUtils {
    public static java.util.List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static java.util.List readOnly(java.util.List list) {
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(list);
    }

    public static Object first(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static java.util.Set intersect(Iterable first, Iterable second) {
        return kotlin.collections.CollectionsKt.intersect(first, second);
    }

    public static java.util.Collection addAllTo(Iterable elements, java.util.Collection destination) {
        kotlin.collections.CollectionsKt.addAll(destination, elements);
        return destination;
    }

    public static boolean contains(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }
}
