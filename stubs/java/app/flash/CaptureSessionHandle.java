// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public interface CaptureSessionHandle {
  Object submitParameters(java.util.Map p0, java.lang.Object p1, java.lang.Object p2);
}
