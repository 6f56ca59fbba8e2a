// Stand-in for kotlin.text.StringsKt.trim, under the name the merged code uses.
package strings;

public class StringTrim {
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
