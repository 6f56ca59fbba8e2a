// Stand-in for a CameraX continuation holding the dispatcher it forwards to (merged camera code), under the name the merged code uses.
package app.print;

public class StopAndResetContinuation {
    public final Object delegate;

    public StopAndResetContinuation(Object delegate) {
        this.delegate = delegate;
    }
}
