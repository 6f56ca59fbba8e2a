// Stand-in for kotlin.text.StringsKt (isBlank, split), under the name the merged code uses.
package text;

public class StringTrim {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static java.util.List split(CharSequence text, char[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
