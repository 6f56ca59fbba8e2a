// Stand-in for a library internal, under the name the merged code uses.
package camerasource;

public class CameraSource {
  public Object cameraManager;
  public void update(java.util.List p0, Exception p1) {}
}
