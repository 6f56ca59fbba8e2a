/*
 * A one-argument function for a GenericPrinter status query. The argument is the raw command
 * bytes, and any Exception turns into null.
 */
package app.tasks;

import app.printer2.GenericPrinter;

/**
 * Sends one status query (kind 14) and yields the printer's single status byte, or null when the
 * query fails or the reply is not one repeated byte.
 */
public final class StatusProbeTask implements p9.l_2 {
    public final GenericPrinter printer;
    public final int kind;

    public StatusProbeTask(GenericPrinter printer, int kind) {
        this.printer = printer;
        this.kind = kind;
    }

    @Override
    public Object f(Object command) {
        try {
            // 650 ms is the reply wait given to queryIntReply. An argument that is not a byte[]
            // fails the cast inside the try and also yields null.
            return Integer.valueOf(printer.queryIntReply(650L, (byte[]) command));
        } catch (Exception e) {
            return null;
        }
    }
}
