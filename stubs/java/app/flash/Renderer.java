// Stand-in for camera-pipe's graph-config renderer, under the name the merged code uses: builds the camera graph config for a session.
package app.flash;

import java.util.Map;

public interface Renderer {
    Object render(int operatingMode, core.CaptureSession session, boolean isExtension, app.camera2.StatusSink sink,
            Object extra, Map modes, Map options);
}
