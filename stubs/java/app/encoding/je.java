// Stand-in for kotlin.text.CharsKt.checkRadix, under the name the merged code uses.
package app.encoding;

public class je {
    public static int a(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
