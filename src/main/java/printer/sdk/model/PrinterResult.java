package printer.sdk.model;

import java.util.Objects;

import app.encoding.PrinterError;

import printer.sdk.exception.PrinterException;

/**
 * Represents the result of a printer operation.
 * 打印机操作的返回结果
 */
public abstract class PrinterResult {

    /**
     * Gets the success value if this is a Success result, otherwise returns null.
     *
     * @return The success value or null.
     */
    public final Object getSuccessValue() {
        // Only ReadData counts as success; Failure and every other subtype give null.
        if (this instanceof ReadData) {
            return ((ReadData) this).value;
        } else {
            return null;
        }
    }

    /**
     * Gets the success value if this is a Success result, otherwise throws the error.
     *
     * @return The success value.
     * @throws PrinterException If this is a Failure result.
     */
    public final Object getOrThrow() {
        try {
            if (this instanceof ReadData) {
                return ((ReadData) this).value;
            } else if (this instanceof Failure) {
                PrinterError error = ((Failure) this).error;
                String message = error.getMessage();
                Throwable cause = error.getCause();
                // If the error has no message, requireNonNull throws NullPointerException instead
                // of a PrinterException.
                throw new PrinterException(Objects.requireNonNull(message), cause);
            } else {
                throw new PrinterException("Unknown result type", null);
            }
        } catch (Throwable thrown) {
            // Whatever was thrown, including the PrinterException above, passes through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable is thrown as it is; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
