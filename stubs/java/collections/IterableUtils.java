// Stand-in for kotlin.collections.CollectionsKt.toList, under the name the merged code uses.
package collections;

public class IterableUtils {
    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }
}
