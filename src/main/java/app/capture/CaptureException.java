/*
 * Checked exception that carries a message and an underlying cause.
 */
package app.capture;

public final class CaptureException extends Exception {
    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
