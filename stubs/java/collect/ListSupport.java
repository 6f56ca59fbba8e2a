// Stand-in for kotlin.collections.CollectionsKt (listOf, build, throwIndexOverflow), under the name the merged code uses.
package collect;

public class ListSupport {
    public static java.util.List of(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static builders.GrowableList build(builders.GrowableList list) {
        return list.build();
    }

    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
