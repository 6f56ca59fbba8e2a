// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, under the name the merged code uses.
package collections;

public class CollectionSizing {
    public static int collectionSizeOrDefault(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }

    public static int sizeOrDefault(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }

    public static int sizeOf(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }
}
