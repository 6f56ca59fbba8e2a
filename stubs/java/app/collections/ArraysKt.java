// Stand-in for kotlin.collections.ArraysKt (asList, listOf), under the name the merged code uses.
package app.collections;

public class ArraysKt {
    public static java.util.List asList(Object[] array) {
        return kotlin.collections.ArraysKt.asList(array);
    }

    public static java.util.List listOf(Object... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
