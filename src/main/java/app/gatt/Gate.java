package app.gatt;

import app.scheduling.MainHandlerExecutor;

/** BleConnection's name for the GATT operation slot (sync.Gate). */
public final class Gate extends sync.Gate {
    public Gate(MainHandlerExecutor scheduler) {
        super(scheduler);
    }
}
