/*
 * Routes the single entry point f by kind, and by argument type inside kind 1. A byte array is
 * written to the Channel held in first; any other argument is taken as a timeout in milliseconds
 * for a read. write and read are typed wrappers over f.
 */
package app.pipeline;

import app.printer2.Channel;
import app.printer2.ChunkReader;

/**
 * A one-argument function chosen by kind. Kind 1 is the paced link of a print run over a printer
 * Channel (first): write hands bytes to the printer; read waits up to the given milliseconds for
 * the printer's next reply chunk (null when none came).
 */
public class ByteSink implements p9.l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ByteSink(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void write(byte[] bytes) {
        f(bytes);
    }

    public Object read(long timeoutMs) {
        return f(Long.valueOf(timeoutMs));
    }

    @Override
    public Object f(Object value) {
        switch (kind) {
            case 1: {
                Channel channel = (Channel) first;
                if (value instanceof byte[]) {
                    channel.write((byte[]) value);
                    return c9.n_2.a;
                }
                // Each read opens a fresh ChunkReader and closes it afterwards, so no reader
                // outlives a single call.
                ChunkReader reader = channel.openReader();
                try {
                    // For example, read(200) boxes 200 as a Long and waits up to 200 ms; a value
                    // that is neither byte[] nor Number fails with ClassCastException.
                    return reader.read(((Number) value).longValue());
                } finally {
                    try {
                        // Close errors are swallowed so they never replace the read's own result
                        // or exception.
                        reader.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            default:
                throw new IllegalStateException("ByteSink kind " + kind);
        }
    }
}
