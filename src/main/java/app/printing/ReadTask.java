/*
 * A polling read for one port. It calls BasePort.read with 10 ms pauses until bytes arrive, the
 * deadline passes, the port closes or the driver switches channels. It never throws for any of
 * these.
 */
package app.printing;

import app.printer2.PrinterDriverImpl;
import common.PortResult;
import port.BasePort;
import status.PortStatus;

/**
 * Reads the port's next reply (kind 1): polls until bytes arrive or the timeout in milliseconds
 * passes, and yields the bytes, or an empty array when nothing came, the port closed or the
 * driver moved to another port.
 */
public class ReadTask implements p9.a_2 {
    public final int timeoutMs;
    public final int kind;
    public final BasePort port;
    public final PrinterDriverImpl driver;

    public ReadTask(int timeoutMs, int kind, BasePort port, PrinterDriverImpl driver) {
        this.timeoutMs = timeoutMs;
        this.kind = kind;
        this.port = port;
        this.driver = driver;
    }

    @Override
    public Object a() {
        // The deadline uses the monotonic nanoTime clock; for example, timeoutMs 500 gives
        // 500,000,000 ns. The long literal keeps the multiplication out of int overflow.
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        // Checked on every pass, so closing the port or pointing driver.channel at another port
        // stops polling with an empty result.
        while (port.isOpen() && driver.channel == port) {
            PortResult result = port.read();
            // A successful read that carries no bytes counts as nothing, and polling goes on.
            if (result.status == PortStatus.ReadDataSuccess && result.data != null && result.data.length > 0) {
                return result.data;
            }
            // The deadline is tested after the read, so an open port is read at least once even
            // with a zero timeout.
            if (System.nanoTime() >= deadline) {
                break;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and returns the empty array instead
                // of propagating.
                Thread.currentThread().interrupt();
                break;
            }
        }
        return new byte[0];
    }
}
