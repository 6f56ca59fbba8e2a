// Stand-in for kotlin.collections.ArraysKt, under the name the merged code uses.
package d9;

public class i_2 {
    public static java.util.Set x(Object[] elements) {
        return kotlin.collections.SetsKt.setOf(elements);
    }

    public static String o(byte[] array, CharSequence separator, p9.l_2 transform) {
        return kotlin.collections.ArraysKt.joinToString(array, separator, "", "", -1, "...",
                transform == null ? null : value -> (CharSequence) transform.f(value));
    }

    public static Byte m(byte[] array) {
        return kotlin.collections.ArraysKt.firstOrNull(array);
    }

    public static java.util.List j(byte[] array) {
        return kotlin.collections.ArraysKt.drop(array, 1);
    }

    public static Iterable v(byte[] array) {
        return kotlin.collections.ArraysKt.asIterable(array);
    }

    public static byte[] h(byte[] array, int fromIndex, int toIndex) {
        return kotlin.collections.ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    public static byte[] r(byte[] array, byte[] elements) {
        return kotlin.collections.ArraysKt.plus(array, elements);
    }

    public static java.util.List u(byte[] array, int n) {
        return kotlin.collections.ArraysKt.take(array, n);
    }
}
