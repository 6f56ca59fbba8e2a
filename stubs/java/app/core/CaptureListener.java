// Stand-in for a CameraX capture listener, under the name the merged code uses.
package app.core;

public interface CaptureListener {
  void onValue(Object value);
}
