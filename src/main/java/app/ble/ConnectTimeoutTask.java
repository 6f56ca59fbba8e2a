/*
 * Timeout action for a pending setup step. Under the PendingSetupStep monitor it compares its
 * captured token with the current one. Only when they match and a step is still pending does it
 * run cancelAction and then runStep, so a timer from a replaced or finished step does nothing.
 */
package app.ble;

import app.support.CallbackAction;

import hardware.PendingSetupStep;

/** Runs the cancel action if its deadline is still the current one. */
public final class ConnectTimeoutTask implements p9.a_2 {
    public final PendingSetupStep timeouts;
    public final long token;
    public final CallbackAction cancelAction;

    public ConnectTimeoutTask(PendingSetupStep timeouts, long token, CallbackAction cancelAction) {
        this.timeouts = timeouts;
        this.token = token;
        this.cancelAction = cancelAction;
    }

    @Override
    public final Object a() {
        PendingSetupStep timeouts = this.timeouts;
        long token = this.token;
        CallbackAction cancelAction = this.cancelAction;
        synchronized (timeouts) {
            if (timeouts.token == token && timeouts.step != null) {
                cancelAction.a();
                timeouts.runStep();
            }
        }
        return c9.n_2.a;
    }
}
