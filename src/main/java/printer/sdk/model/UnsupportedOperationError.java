package printer.sdk.model;

import app.encoding.PrinterError;

import kotlin.jvm.internal.Intrinsics;

/**
 * A printer error for missing Bluetooth support, holding a fixed message, an optional code and no
 * cause.
 */
public final class UnsupportedOperationError extends PrinterError {
    public final String message;
    public final Integer errorCode;

    public UnsupportedOperationError(Integer errorCode) {
        // Every instance gets the same text, so equals and hashCode vary only with errorCode.
        this.message = "Bluetooth not supported on this device";
        this.errorCode = errorCode;
    }

    @Override
    public Throwable getCause() {
        return null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UnsupportedOperationError)) return false;
        UnsupportedOperationError other = (UnsupportedOperationError) obj;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        return Intrinsics.areEqual(this.errorCode, other.errorCode);
    }

    @Override
    public int hashCode() {
        // Uses the same 961 layout as the other errors without a cause. For example, a null code
        // leaves just the message hash times 961.
        int result = message.hashCode() * 961;
        return result + (errorCode == null ? 0 : errorCode.hashCode());
    }

    @Override
    public String toString() {
        return "UnsupportedOperationError(message=" + message + ", cause=null, errorCode=" + errorCode + ")";
    }
}
