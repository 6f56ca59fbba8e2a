// Stand-in for CameraX's ZoomState value, under the name the merged code uses: ratio a, min b, max c, linear d (null when derived).
package app.camera2;

public class ZoomState {
  public final float a;
  public final float b;
  public final float c;
  public final Float d;

  public ZoomState(float a, float b, float c, Float d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
