/*
 * A CommandChannel subclass built from a MainActivity; the static field is volatile, so every
 * thread sees the instance most recently stored there.
 */
package app.printer2;

import com.normefen.normefen_app.MainActivity;

/**
 * CommandChannel under the name TicketPrintFlow.getInstance builds and keeps: the one runtime
 * object of the process lives in {@link #instance}.
 */
public class PrintSession extends CommandChannel {
    public static volatile PrintSession instance;

    public PrintSession(MainActivity activity) {
        super(activity);
    }
}
