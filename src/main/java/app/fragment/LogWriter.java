/*
 * Writer that gathers characters in a buffer and sends them to the Android debug log under the
 * FragmentManager tag. Each newline produces one log entry.
 */
package app.fragment;

import android.util.Log;

import java.io.Writer;

public final class LogWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    public final String tag;

    public LogWriter() {
        super();
        this.tag = "FragmentManager";
    }

    public final void flushBuffer() {
        StringBuilder builder = this.buffer;
        if (builder.length() > 0) {
            Log.d(this.tag, builder.toString());
            builder.delete(0, builder.length());
        }
    }

    @Override
    public final void close() {
        flushBuffer();
    }

    @Override
    public final void flush() {
        flushBuffer();
    }

    @Override
    public final void write(char[] buf, int offset, int length) {

        for (int i = 0; i < length; ++i) {
            char c = buf[offset + i];
            // A newline ends the current entry and is never logged itself; text after the last
            // newline waits for flush or close.
            if (c == '\n') flushBuffer();
            else buffer.append(c);
        }
    }
}
