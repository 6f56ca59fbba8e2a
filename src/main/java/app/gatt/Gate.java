/*
 * Callers pair acquire with complete or release for the same GattTarget instance, compared by
 * identity. track goes between them to bound the wait for the callback. Every field is read and
 * written only while holding the ReentrantLock, so acquire on one thread and complete on the
 * platform callback thread always see the same slot state.
 */
package app.gatt;

import android.os.Handler;

import app.ble.GattTarget;
import app.pending.ScheduledTimeout;
import app.scheduling.MainHandlerExecutor;
import app.timing.TimeoutRunnable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;

/**
 * The single GATT operation slot of one BLE connection: one characteristic or descriptor write
 * in flight at a time. acquire waits for the slot, track arms a timeout for the platform's
 * completion callback, complete (from that callback) or release hands the slot back.
 */
public final class Gate {
    /** How long acquire waits for the slot before it gives up. */
    public static final long SLOT_TIMEOUT_MS = 5000L;
    /** How long a tracked operation may wait for its completion callback. */
    public static final long CALLBACK_TIMEOUT_MS = 5000L;

    /**
     * A ReentrantLock stored as Object and cast back at each use.
     */
    public final Object lock;
    /**
     * Made from the same lock, so awaitNanos releases the lock while it waits.
     */
    public final Object condition;
    public final MainHandlerExecutor scheduler;
    /**
     * The ScheduledTimeout of the current tracked operation, or null.
     */
    public Object pendingTimeout;
    /**
     * The GattTarget that holds the slot; only meaningful while busy is true.
     */
    public Object pendingOperation;
    public boolean busy;

    public Gate(MainHandlerExecutor scheduler) {
        ReentrantLock reentrantLock = new ReentrantLock();
        this.lock = reentrantLock;
        this.condition = reentrantLock.newCondition();
        this.scheduler = scheduler;
    }

    /** Takes the slot for operation; false when it stayed busy for SLOT_TIMEOUT_MS or the wait was interrupted. */
    public final boolean acquire(GattTarget operation) {
        ReentrantLock reentrantLock = (ReentrantLock) lock;
        reentrantLock.lock();
        try {
            // The full wait budget is 5,000,000,000 ns for this call.
            long remaining = TimeUnit.MILLISECONDS.toNanos(SLOT_TIMEOUT_MS);
            // A loop, not an if: after signalAll several waiters wake, and only the first to get
            // the lock finds busy false. awaitNanos returns what is left, so the total wait stays
            // within 5 s. For example, waking after 2 s with the slot retaken leaves about 3 s.
            while (busy) {
                if (remaining <= 0L) {
                    return false;
                }
                remaining = ((Condition) condition).awaitNanos(remaining);
            }
            // Set while still holding the lock, so no other acquire can take the slot at the same
            // time.
            busy = true;
            pendingOperation = operation;
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            reentrantLock.unlock();
        }
    }

    /** Hands the slot back if it is held for operation; otherwise nothing changes. */
    public final void release(GattTarget operation) {
        clearIfHeld(operation);
    }

    /**
     * Arms onTimeout to run on the scheduler after CALLBACK_TIMEOUT_MS unless complete comes first.
     * False when the slot is not held for operation (nothing is armed then).
     */
    public final boolean track(GattTarget operation, Function0<?> onTimeout) {
        ReentrantLock reentrantLock = (ReentrantLock) lock;
        reentrantLock.lock();
        try {
            // Only the current holder, matched by identity, may arm a timeout.
            if (!busy || pendingOperation != operation) {
                return false;
            }
            Handler handler = scheduler.target;
            TimeoutRunnable runnable = new TimeoutRunnable(onTimeout);
            // Cancels any timeout armed before, so at most one timeout is pending per slot.
            ScheduledTimeout previous = (ScheduledTimeout) pendingTimeout;
            if (previous != null) {
                previous.cancel();
            }
            pendingTimeout = new ScheduledTimeout(handler, runnable);
            // The delayed run happens on the scheduler Handler's thread, not on the thread that
            // called track.
            handler.postDelayed(runnable, CALLBACK_TIMEOUT_MS);
            return true;
        } finally {
            reentrantLock.unlock();
        }
    }

    /** The completion callback of operation: true (timeout dropped, slot freed) if the slot was held for it. */
    public final boolean complete(GattTarget operation) {
        return clearIfHeld(operation);
    }

    /**
     * Shared by release and complete. The identity check means a late callback of an older
     * operation cannot free the slot of a newer one.
     */
    private boolean clearIfHeld(GattTarget operation) {
        ReentrantLock reentrantLock = (ReentrantLock) lock;
        reentrantLock.lock();
        try {
            if (!busy || pendingOperation != operation) {
                return false;
            }
            ScheduledTimeout timeout = (ScheduledTimeout) pendingTimeout;
            if (timeout != null) {
                timeout.cancel();
            }
            pendingTimeout = null;
            pendingOperation = null;
            busy = false;
            ((Condition) condition).signalAll();
            return true;
        } finally {
            reentrantLock.unlock();
        }
    }
}
