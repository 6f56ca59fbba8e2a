// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class CameraMapping {
  public CameraMapping(java.util.Set p0, java.util.Map p1) { }
  public CameraMapping() { }
}
