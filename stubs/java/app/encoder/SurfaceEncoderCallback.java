// Stand-in for camera-video's encoder surface callback, under the name the merged code uses.
package app.encoder;

public interface SurfaceEncoderCallback {
  void onSurface(android.view.Surface surface);
}
