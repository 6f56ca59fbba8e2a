// Stand-in for the Dart side and the device user: the start console; it runs ConsoleSession, which launches MainActivity under Robolectric.
package console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Start: {@code mvn -q -B test-compile exec:java}, then one command a line on standard input (see ConsoleSession). */
public final class Console {
    private Console() {
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ConsoleSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
