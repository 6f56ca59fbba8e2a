// Stand-in for kotlin.collections.CollectionsKt, under the name the merged code uses.
package d9;

public class k_2 {
    public static byte[] D(java.util.Collection collection) {
        return kotlin.collections.CollectionsKt.toByteArray(collection);
    }

    public static java.util.List F(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static java.util.List I(Iterable iterable) {
        return kotlin.collections.CollectionsKt.distinct(iterable);
    }

    public static Object p(java.util.List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static Object q(java.util.List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }

    public static Object s(int index, java.util.List list) {
        return kotlin.collections.CollectionsKt.getOrNull(list, index);
    }

    public static boolean m(Iterable iterable, Object element) {
        return kotlin.collections.CollectionsKt.contains(iterable, element);
    }

    public static java.util.ArrayList x(Object element, Iterable elements) {
        java.util.ArrayList list = new java.util.ArrayList();
        list.add(element);
        kotlin.collections.CollectionsKt.addAll(list, elements);
        return list;
    }

    /**
     * Ignores mask: here only a null prefix or postfix gets its default and separator gets none,
     * whereas Kotlin's default-argument bridge picks defaults by the mask bits.
     */
    public static String v(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, p9.l_2 transform, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform == null ? null : value -> (CharSequence) transform.f(value));
    }
}
