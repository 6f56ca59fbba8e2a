/*
 * Adds no behaviour: the constructor passes the timeout, kind, port and driver unchanged to
 * ReadTask.
 */
package tasks;

import app.printer2.PrinterDriverImpl;
import port.BasePort;

/** app.printing.ReadTask under the name PrinterReader uses. */
public class PortOperation extends app.printing.ReadTask {
    public PortOperation(int timeoutMs, int kind, BasePort port, PrinterDriverImpl driver) {
        super(timeoutMs, kind, port, driver);
    }
}
