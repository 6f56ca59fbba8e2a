/*
 * The failed form of PrinterResult, wrapping one PrinterError. Equality, hash and text all come
 * from that error, which must be non-null for equals and hashCode.
 */
package printer.sdk.model;

import app.encoding.PrinterError;

public class Failure extends PrinterResult {
    public final PrinterError error;

    public Failure(PrinterError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Failure) {
                Failure other = (Failure) obj;
                // Two failures are equal exactly when their errors are equal, so the error's own
                // class decides what counts as equal.
                if (this.error.equals(other.error)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(error=" + this.error + ")";
    }
}
