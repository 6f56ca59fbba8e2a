// Stand-in for kotlin.io.TextStreamsKt.readText, under the name the merged code uses.
package app.encoding;

public class TextReaders {
    public static String readText(java.io.Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }
}
