/*
 * A printer error for failed communication that keeps message, cause and code as given, any of
 * them possibly null. It compares and hashes all three as a value.
 */
package printer.sdk.model;

import app.encoding.PrinterError;

import kotlin.jvm.internal.Intrinsics;

public final class CommunicationError extends PrinterError {
    public final String message;
    public final Throwable cause;
    public final Integer errorCode;

    public CommunicationError(String message, Exception exception, Integer errorCode) {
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
        if (!(obj instanceof CommunicationError)) return false;
        CommunicationError other = (CommunicationError) obj;
        // areEqual accepts null on either side, so two errors with the same null fields compare
        // equal.
        if (!Intrinsics.areEqual(this.message, other.message)) return false;
        if (!Intrinsics.areEqual(this.cause, other.cause)) return false;
        return Intrinsics.areEqual(this.errorCode, other.errorCode);
    }

    @Override
    public int hashCode() {
        // message, cause and errorCode may each be null and then add 0.
        int result = message != null ? message.hashCode() : 0;
        // For example, message "a" (hash 97), a null cause and code 1 give 97*31 = 3007, then
        // 3007*31 + 1 = 93218.
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CommunicationError(message=" + message + ", cause=" + cause + ", errorCode=" + errorCode + ")";
    }
}
