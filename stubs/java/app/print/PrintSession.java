// Stand-in for the camera plug-in's session starter that PrintTask kind 0 calls (nothing constructs that kind): startSession only.
package app.print;

import java.util.concurrent.Executor;

public interface PrintSession {
    void startSession(SessionRequest request, Executor executor, CameraManagerHolder holder);
}
