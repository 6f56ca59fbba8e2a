// Stand-in for kotlin.text.StringsKt.toIntOrNull, under the name the merged code uses.
package w9;

public class k_2 {
    public static Integer c(int radix, String text) {
        return kotlin.text.StringsKt.toIntOrNull(text, radix);
    }
}
