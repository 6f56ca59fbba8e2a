// Stand-in for kotlinx.coroutines.TimeoutCancellationException (final there, so a CancellationException of its own), under the name the merged code uses.
package async;

public class TimeoutCancellation extends java.util.concurrent.CancellationException {
    public TimeoutCancellation(String message) {
        super(message);
    }
}
