// Stand-in for kotlin.io.CloseableKt.closeFinally, under the name the merged code uses.
package app.encoding;

public class Closeables {
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    /** The same as closeFinally, under the other name the merged code uses. */
    public static void closeSuppressed(java.io.Closeable closeable, Throwable cause) {
        closeFinally(closeable, cause);
    }
}
