/*
 * Adds nothing to Failure; the constructor hands the PrinterError straight to it.
 */
package printer.sdk.model;

import app.encoding.PrinterError;

/**
 * The name some callers give Failure.
 */
public final class ErrorResult extends Failure {

    public ErrorResult(PrinterError error) {
        super(error);
    }
}
