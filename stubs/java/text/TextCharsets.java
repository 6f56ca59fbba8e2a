// Stand-in for kotlin.text.Charsets.UTF_8, under the name the merged code uses.
package text;

public class TextCharsets {
    public static final java.nio.charset.Charset DEFAULT = kotlin.text.Charsets.UTF_8;
}
