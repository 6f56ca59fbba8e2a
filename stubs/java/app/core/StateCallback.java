// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public interface StateCallback {
  void onError(app.core.CaptureSession p0, int p1);
}
