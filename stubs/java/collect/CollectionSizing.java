// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, under the name the merged code uses.
package collect;

public class CollectionSizing {
    public static int sizeOrDefault(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }
}
