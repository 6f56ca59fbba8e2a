// Stand-in for kotlin.text.StringsKt, under the name the merged code uses.
package w9;

public class d_2 {
    public static CharSequence y(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static String x(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    public static java.util.List v(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean i(CharSequence text, char ch) {
        return kotlin.text.StringsKt.contains(text, ch, false);
    }

    public static boolean h(CharSequence text, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static java.util.List p(CharSequence text) {
        return kotlin.text.StringsKt.lines(text);
    }

    public static String z(String text, char ch) {
        return kotlin.text.StringsKt.trimEnd(text, new char[]{ch});
    }

    public static String r(String text, int length, char padChar) {
        return kotlin.text.StringsKt.padStart(text, length, padChar);
    }

    public static int l(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /**
     * mask is ignored: the search always starts at 0 and is case-sensitive, which is what Kotlin's
     * indexOf gives when both are left at their defaults.
     */
    public static int k(CharSequence text, char ch, int mask) {
        return kotlin.text.StringsKt.indexOf(text, ch, 0, false);
    }

    public static int o(CharSequence text, char ch, int startIndex, int mask) {
        return kotlin.text.StringsKt.lastIndexOf(text, ch, (mask & 2) != 0 ? text.length() - 1 : startIndex, false);
    }

    public static String t(String text, CharSequence prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    public static String u(String text, CharSequence suffix) {
        return kotlin.text.StringsKt.removeSuffix(text, suffix);
    }
}
