// Stand-in for kotlin.io.FilesKt.writeText, under the name the merged code uses.
package app.files;

public class FileExtensions {
    public static void writeText(java.io.File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }
}
