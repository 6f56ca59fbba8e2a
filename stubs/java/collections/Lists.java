// Stand-in for kotlin.collections.CollectionsKt.listOf, under the name the merged code uses.
package collections;

public class Lists {
    public static java.util.List of(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
