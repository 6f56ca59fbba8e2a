/*
 * Calls the action repeatedly, pausing briefly between calls, and returns the last status with the
 * number of calls made.
 */
package app.encoding;

import app.ble.GattWriteResult;
import app.timing.RetryPredicate;

import kotlin.jvm.functions.Function0;

/** Runs a GATT write (an action returning the platform status) again while the predicate says busy. */
public final class BusyRetry {
    /** Pause between two attempts, giving the stack time to finish the operation it is busy with. */
    public static final long RETRY_PAUSE_MS = 10L;

    private BusyRetry() {
    }

    public static GattWriteResult attempt(Function0<?> action, RetryPredicate predicate) {
        // Counts the calls made; the predicate gets this count and so decides when to stop.
        int attempts = 0;
        while (true) {
            attempts++;
            // The action must return an Integer, otherwise the cast throws. For example, busy
            // twice then success ends with attempts 3 after two pauses of 10 ms.
            int status = ((Integer) action.invoke()).intValue();
            if (!predicate.shouldRetry(status, attempts)) {
                return new GattWriteResult(status, attempts);
            }
            try {
                Thread.sleep(RETRY_PAUSE_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new GattWriteResult(status, attempts);
            }
        }
    }
}
