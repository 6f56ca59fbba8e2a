// Stand-in for kotlin.io.FilesKt.readBytes, under the name the merged code uses.
package files;

public class FileUtil {
    public static byte[] readBytes(java.io.File file) {
        return kotlin.io.FilesKt.readBytes(file);
    }
}
