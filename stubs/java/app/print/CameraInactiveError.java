// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class CameraInactiveError extends RuntimeException {
  public CameraInactiveError(java.lang.String p0) { }
}
