// Stand-in for kotlin.collections.CollectionsKt helpers, under the name the merged code uses.
package app.collections;

public class ListUtils {
    public static java.util.Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    public static boolean contains(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    public static Object firstItem(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }
}
