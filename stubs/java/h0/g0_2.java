// Stand-in for CameraX's CameraInfo interface, under the name the merged code uses.
package h0;

public interface g0_2 {
  /** Torch state: 0 off, 1 on. */
  androidx.lifecycle.a0_2 m();

  /** Zoom state (app.camera2.ZoomState). */
  androidx.lifecycle.a0_2 M();

  /** Whether the camera has a flash unit. */
  boolean q();

  /** The camera-state observable. */
  a0.i_2 T();
}
