// Stand-in for kotlin.io.FilesKt.getExtension, under the name the merged code uses.
package m9;

public class l_2 {
    public static String a(java.io.File file) {
        return kotlin.io.FilesKt.getExtension(file);
    }
}
