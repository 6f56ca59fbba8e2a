// Stand-in for kotlin.text.Charsets.UTF_8, under the name the merged code uses.
package text;

public class CharsetHolder {
    public static final java.nio.charset.Charset TEXT_CHARSET = kotlin.text.Charsets.UTF_8;
}
