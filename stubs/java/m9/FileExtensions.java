// Stand-in for kotlin.io.FilesKt.getExtension, under the name the merged code uses.
package m9;

public class FileExtensions {
    public static String extension(java.io.File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }
}
