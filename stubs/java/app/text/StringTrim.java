// Stand-in for kotlin.text.StringsKt (removePrefix, take), under the name the merged code uses.
package app.text;

public class StringTrim {
    public static String removePrefix(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    public static String take(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }
}
