/*
 * A stateless decision helper: shouldRetry reads only its two arguments.
 */
package app.timing;

/**
 * When a retried GATT write is tried again. Kind 10 (the characteristic write): while the stack
 * answers ERROR_GATT_WRITE_REQUEST_BUSY (201), up to MAX_ATTEMPTS attempts in all.
 */
public final class RetryPredicate {
    public static final int ERROR_GATT_WRITE_REQUEST_BUSY = 201;
    public static final int MAX_ATTEMPTS = 10;

    public final int kind;

    public RetryPredicate(int kind) {
        this.kind = kind;
    }

    public boolean shouldRetry(int status, int attempts) {
        // For example, with status 201, attempts 9 still retries and attempts 10 stops. Any status
        // other than 201 stops at once.
        return status == ERROR_GATT_WRITE_REQUEST_BUSY && attempts < MAX_ATTEMPTS;
    }
}
