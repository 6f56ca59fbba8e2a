/*
 * Immutable pair of a write's final status and the number of attempts made. write reads both to
 * decide acceptance and whether to log a busy retry.
 */
package app.ble;

/** Final status and attempt count of a retried characteristic write. */
public final class GattWriteResult {
    public final int status;
    public final int attemptCount;

    public GattWriteResult(int status, int attemptCount) {
        this.status = status;
        this.attemptCount = attemptCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GattWriteResult)) {
            return false;
        }
        GattWriteResult other = (GattWriteResult) o;
        if (status != other.status) {
            return false;
        }
        return attemptCount == other.attemptCount;
    }

    @Override
    public final int hashCode() {
        // Both fields feed the hash, matching equals. For example, status 1 with 3 attempts gives
        // 1*31+3 = 34.
        int result = Integer.hashCode(status) * 31;
        return Integer.hashCode(attemptCount) + result;
    }

    @Override
    public final String toString() {
        return "GattWriteAttemptResult(status=" + status + ", attemptCount=" + attemptCount + ")";
    }
}
