/*
 * Closeable source that hands out byte chunks one batch per timed read.
 */
package app.printer2;

public interface ChunkReader extends AutoCloseable {
    byte[] read(long timeoutMs);
}
