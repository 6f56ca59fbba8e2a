/*
 * Wraps a PrintTask built from the same five arguments and forwards run to it, so the copy runs on
 * whichever thread executes this Runnable.
 */
package app.print;

/** The PDF print write task under the name PdfPrintAdapter uses: PrintTask kind 6 (copy the PDF to the printer's descriptor). */
public final class WriteTask implements Runnable {
    public final PrintTask task;

    public WriteTask(Object adapter, Object cancellationSignal, Object callback, Object descriptor, int kind) {
        this.task = new PrintTask(adapter, cancellationSignal, callback, descriptor, kind);
    }

    @Override
    public void run() {
        task.run();
    }
}
