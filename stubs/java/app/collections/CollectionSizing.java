// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, under the name the merged code uses.
package app.collections;

public class CollectionSizing {
    public static int sizeHint(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }
}
