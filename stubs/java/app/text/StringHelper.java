// Stand-in for kotlin.text.StringsKt.startsWith, under the name the merged code uses.
package app.text;

public class StringHelper {
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
