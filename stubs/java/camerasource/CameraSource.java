// Stand-in for a library internal, under the name the merged code uses.
package camerasource;

public abstract class CameraSource {
  public Object cameraManager;
  public abstract void update(java.util.List p0, Exception p1);
}
