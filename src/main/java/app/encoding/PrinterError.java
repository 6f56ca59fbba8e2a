/*
 * Subclasses supply getMessage and getCause; getThrowable is final and always returns what
 * getCause returns.
 */
package app.encoding;

/**
 * Base of the printer SDK's error values: a message and, where there is one, the exception behind
 * it.
 */
public abstract class PrinterError {

    public abstract String getMessage();

    public abstract Throwable getCause();

    /** The exception behind the error, the same as getCause. */
    public final Throwable getThrowable() {
        return getCause();
    }
}
