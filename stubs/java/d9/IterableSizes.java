// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, under the name the merged code uses.
package d9;

public class IterableSizes {
    public static int collectionSizeFor(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }
}
