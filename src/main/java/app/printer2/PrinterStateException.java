/*
 * Unchecked state exception that only carries a message.
 */
package app.printer2;

public final class PrinterStateException extends IllegalStateException {
    public PrinterStateException(String message) {
        super(message);
    }
}
