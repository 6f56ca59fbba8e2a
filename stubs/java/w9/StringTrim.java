// Stand-in for kotlin.text.StringsKt.trim, under the name the merged code uses.
package w9;

public class StringTrim {
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
