package app.pipeline;

/**
 * The paced link of a print run: write hands bytes to the printer, read waits up to the given
 * milliseconds for the printer's next reply chunk (null when none came).
 */
public interface ByteSink {
    void write(byte[] bytes);

    Object read(long timeoutMs);
}
