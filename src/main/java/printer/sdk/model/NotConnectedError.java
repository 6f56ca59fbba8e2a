/*
 * A printer error for a printer that is not connected, with a message and a code and no cause. The
 * three-argument constructor picks defaults from a bitmask, and the other two constructors are
 * fixed uses of it.
 */
package printer.sdk.model;

import app.encoding.PrinterError;

import kotlin.jvm.internal.Intrinsics;

public final class NotConnectedError extends PrinterError {
    public final String message;
    public final Integer errorCode;

    public NotConnectedError(String message, Integer errorCode, int default_) {
        // Bit 4 replaces the code with WifiError.PrinterNotConnected's code, and bit 1 replaces
        // the message with "Printer not connected". Other bits are ignored. For example, 5 sets
        // both defaults and 4 sets only the code.
        Integer errorCode2 = (default_ & 4) != 0 ? Integer.valueOf(WifiError.PrinterNotConnected.getCode()) : errorCode;
        String text = (default_ & 1) != 0 ? "Printer not connected" : message;
        this.message = text;
        this.errorCode = errorCode2;
    }

    /** Kotlin's NotConnectedError(): the default message and code. */
    public NotConnectedError() {
        this(null, null, 5);
    }

    /** Kotlin's NotConnectedError(message = ..., errorCode = ...). */
    public NotConnectedError(String message, Integer errorCode) {
        // Mask 0 keeps both arguments as given.
        this(message, errorCode, 0);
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
        if (!(obj instanceof NotConnectedError)) return false;
        final NotConnectedError other = (NotConnectedError) obj;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        return Intrinsics.areEqual(this.errorCode, other.errorCode);
    }

    @Override
    public int hashCode() {
        // Uses the same 961 scheme as the other errors without a cause, and message must be
        // non-null.
        int result = message.hashCode() * 961;
        return result + (errorCode == null ? 0 : errorCode.hashCode());
    }

    @Override
    public String toString() {
        return "NotConnectedError(message=" + message + ", cause=null, errorCode=" + errorCode + ")";
    }
}
