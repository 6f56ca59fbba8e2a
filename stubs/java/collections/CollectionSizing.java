// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, which Kotlin code outside the stdlib may not call (it is internal there).
package collections;

public class CollectionSizing {
    public static int collectionSizeOrDefault(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }
}
