/*
 * A printer error for a rejected parameter, with a message and an optional code and no cause.
 */
package printer.sdk.model;

import app.encoding.PrinterError;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidParameterError extends PrinterError {
    public final String message;
    public final Integer errorCode;

    public InvalidParameterError(String message, Integer errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public Throwable getCause() {
        // Always null, which toString shows as cause=null.
        return null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof InvalidParameterError)) return false;
        final InvalidParameterError other = (InvalidParameterError) obj;
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        return Intrinsics.areEqual(this.errorCode, other.errorCode);
    }

    @Override
    public int hashCode() {
        // 961 is 31*31, so the hash runs as if a null cause sat between message and code. For
        // example, "a" with code 2 gives 97*961 + 2 = 93219. message must be non-null here.
        int result = message.hashCode() * 961;
        return result + (errorCode == null ? 0 : errorCode.hashCode());
    }

    @Override
    public String toString() {
        return "InvalidParameterError(message=" + message + ", cause=null, errorCode=" + errorCode + ")";
    }
}
