/*
 * Wraps an action as a TimeoutRunnable and tags it with an int kind that is fixed once
 * constructed.
 */
package tasks;

import app.timing.TimeoutRunnable;

import kotlin.jvm.functions.Function0;

/** A TimeoutRunnable made by the creator with id kind (1: the BLE MTU-wait timeout). */
public final class TaskRunnable extends TimeoutRunnable {
    public final int kind;

    public TaskRunnable(Function0<?> action, int kind) {
        super(action);
        this.kind = kind;
    }
}
