// Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault, under the name the merged code uses.
package d9;

public class m_2 {
    public static int h(Iterable iterable, int defaultValue) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultValue);
    }
}
