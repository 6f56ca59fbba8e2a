// Stand-in for CameraX's SurfaceOutput implementation, under the name the merged code uses: keeps its rotation.
package r0;

public class m_2 {
  public int rotation;
}
