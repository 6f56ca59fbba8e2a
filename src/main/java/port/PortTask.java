/*
 * Runs deferred port actions on the ConnectionRuntime executors. Id 0, built by fail, notifies the
 * listener with code 4 and calls shutdown. Id 1, built by shutdown, calls teardown and then pauses
 * for 48 ms. Any other id, given through the three-argument constructor, calls teardown and
 * swallows anything it throws.
 */
package port;

import android.content.Context;

import androidx.lifecycle.s_2;

import app.printer2.PrinterDriverImpl;

import app.printer2.StatusHandler;

import runtime.ConnectionRuntime;

/** Runs a port teardown or failure report; {@code id} selects the action. */
public final class PortTask implements Runnable {

    public final BasePort port;
    public final int id;

    public PortTask(BasePort port) {
        this.id = 1;
        this.port = port;
    }

    @Override
    public final void run() {
        BasePort port = this.port;
        switch (this.id) {
            case 0:
                StatusHandler listener = port.listener;
                if (listener != null) {
                    listener.onStatus(4);
                }
                // fail only posts this task when the port is not synchronous, so shutdown here
                // posts a further id-1 task that runs teardown on the task executor.
                port.shutdown();
                break;
            case 1:
                port.teardown();

                try {
                    Context context = ConnectionRuntime.context;
                    // Short pause after teardown; an interrupt ends the task early.
                    Thread.sleep(48);
                } catch (InterruptedException exception) {
                    s_2.l(exception);
                    break;
                }
                break;
            case 2:
                try {
                    port.teardown();
                } catch (Throwable throwable) {
                    break;
                }
                break;
            default:
                try {
                    port.teardown();
                } catch (Throwable throwable) {
                    break;
                }
        }

    }

    public PortTask(BasePort port, String text) {
        this.id = 0;
        this.port = port;
    }

    public PortTask(PrinterDriverImpl driver, BasePort port, int id) {
        this.id = id;
        this.port = port;
    }
}
