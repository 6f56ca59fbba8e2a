// Stand-in for CameraX's ForwardingCameraInfo, under the name the merged code uses: forwards to the info in b.
package h0;

public class c_2 extends l1_2 {
  public final g0_2 b;

  public c_2(l1_2 delegate) {
    super(delegate.manager, delegate.cameraId);
    this.b = delegate;
  }

  @Override
  public int c() {
    return ((l1_2) b).c();
  }

  @Override
  public androidx.lifecycle.a0_2 m() {
    return b.m();
  }

  @Override
  public androidx.lifecycle.a0_2 M() {
    return b.M();
  }

  @Override
  public boolean q() {
    return b.q();
  }

  @Override
  public a0.i_2 T() {
    return b.T();
  }
}
