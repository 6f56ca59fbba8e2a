// Stand-in for kotlin.text.StringsKt.startsWith, under the name the merged code uses.
package text;

public class StringPrefix {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
