// Stand-in for CameraX's SurfaceRequest.TransformationInfo, under the name the merged code uses: b is the rotation in degrees.
package b0;

public class m_2 {
  public final int b;

  public m_2(int b) {
    this.b = b;
  }
}
