// Stand-in for kotlin.collections.CollectionsKt.joinToString, under the name the merged code uses.
package collect;

public class ListUtils {
    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
            p9.l_2 transform, int mask) {
        // Ignores the mask, and a null separator is not replaced by joinToString's default of ",
        // ".
        return kotlin.collections.CollectionsKt.joinToString(iterable, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform == null ? null : value -> (CharSequence) transform.f(value));
    }
}
