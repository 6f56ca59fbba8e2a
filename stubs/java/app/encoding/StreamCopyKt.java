// Stand-in for kotlin.io.ByteStreamsKt.copyTo, under the name the merged code uses.
package app.encoding;

public class StreamCopyKt {
    public static long copy(java.io.InputStream in, java.io.OutputStream out) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
    }

    public static long copyTo(java.io.InputStream in, java.io.OutputStream out) {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
    }
}
