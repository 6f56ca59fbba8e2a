/*
 * A printer error for a timed-out operation, holding a message, an optional TimeoutException cause
 * and an optional code, compared and hashed as a value.
 */
package printer.sdk.model;

import java.util.concurrent.TimeoutException;

import app.encoding.PrinterError;

import kotlin.jvm.internal.Intrinsics;

public final class TimeoutError extends PrinterError {
    public final String message;
    public final Throwable cause;
    public final Integer errorCode;

    /**
     * Accepts only TimeoutException as the cause, so getCause returns either null or a
     * TimeoutException.
     */
    public TimeoutError(String message, TimeoutException exception, Integer errorCode) {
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
        if (!(obj instanceof TimeoutError)) return false;
        TimeoutError other = (TimeoutError) obj;
        // Only message is dereferenced, so it must be non-null, while cause and code may be null
        // on either side.
        if (!this.message.equals(other.message)) return false;
        if (!Intrinsics.areEqual(this.cause, other.cause)) return false;
        return Intrinsics.areEqual(this.errorCode, other.errorCode);
    }

    @Override
    public int hashCode() {
        int result = message.hashCode();
        result = 31 * result + (cause == null ? 0 : cause.hashCode());
        // For example, message "a" with no cause and no code gives 97*31*31 = 93217.
        result = 31 * result + (errorCode != null ? errorCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimeoutError(message=" + message + ", cause=" + cause + ", errorCode=" + errorCode + ")";
    }
}
