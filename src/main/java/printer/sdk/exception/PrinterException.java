/*
 * An unchecked exception, so callers of getOrThrow need no throws clause; it keeps both the
 * message and the cause.
 */
package printer.sdk.exception;

/**
 * Thrown by PrinterResult.getOrThrow for a failed result.
 */
public class PrinterException extends RuntimeException {

    public PrinterException(String message, Throwable cause) {
        super(message, cause);
    }
}
