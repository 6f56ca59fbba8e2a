/*
 * Callbacks a camera pipeline drives: dispatch an operation, attach a session surface, detach.
 */
package camera.pipeline;

import cameracore.DeferrableSurface;

import graph.Closeable2;

public interface CameraSink {

  void dispatch(int op, DeferrableSurface surface, Closeable2 feature);

  void detach();

  void attachSession(DeferrableSurface telemetry);
}
