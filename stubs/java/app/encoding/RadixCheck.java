// Stand-in for kotlin.text.CharsKt.checkRadix, under the name the merged code uses.
package app.encoding;

public class RadixCheck {
    public static int check(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
