/*
 * A printer error for connection failures that holds a message, an optional cause and a code. It
 * compares and hashes the three as a value.
 */
package printer.sdk.model;

import app.encoding.PrinterError;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionError extends PrinterError {
    public final String message;
    public final Throwable cause;
    public final Integer errorCode;

    public ConnectionError(String message, Exception exception, Integer errorCode) {
        this.message = message;
        this.cause = exception;
        this.errorCode = errorCode;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ConnectionError)) return false;
        final ConnectionError other = (ConnectionError) obj;
        // this.message and this.errorCode are dereferenced directly, so equals and hashCode need
        // both to be non-null. Only cause may be null.
        if (!this.message.equals(other.message)) return false;
        if (!Intrinsics.areEqual(this.cause, other.cause)) return false;
        return this.errorCode.equals(other.errorCode);
    }

    @Override
    public int hashCode() {
        int result = message.hashCode();
        // A null cause adds 0. For example, message "a" and code 1 give (97*31)*31 + 1 = 93218.
        result = 31 * result + (cause == null ? 0 : cause.hashCode());
        result = 31 * result + errorCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionError(message=" + message + ", cause=" + cause + ", errorCode=" + errorCode + ")";
    }
}
