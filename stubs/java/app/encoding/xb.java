// Stand-in for kotlin.io.CloseableKt.closeFinally, under the name the merged code uses.
package app.encoding;

public class xb {
    public static void a(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
