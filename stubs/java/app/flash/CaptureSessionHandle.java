// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class CaptureSessionHandle {
  public Object submitParameters(java.util.Map p0, java.lang.Object p1, java.lang.Object p2) { return null; }
}
