// Stand-in for kotlin.io.CloseableKt.closeFinally, under the name the merged code uses.
package util;

public class FinallyOverrides {
    public static void closeFinally(java.io.Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
