// Stand-in for kotlin.jdk7.AutoCloseableKt.closeFinally, under the name the merged code uses.
package app.encoding;

public class lc {
    public static void a(AutoCloseable closeable, Throwable cause) {
        kotlin.jdk7.AutoCloseableKt.closeFinally(closeable, cause);
    }
}
