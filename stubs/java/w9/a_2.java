// Stand-in for kotlin.text.Charsets, under the name the merged code uses.
package w9;

public class a_2 {
    public static final java.nio.charset.Charset a = kotlin.text.Charsets.UTF_8;
    public static final java.nio.charset.Charset b = kotlin.text.Charsets.US_ASCII;
}
