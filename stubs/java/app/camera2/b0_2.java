// Stand-in for a library internal, under the name the merged code uses.
package app.camera2;

public class b0_2 {
  public Object f(java.lang.Object p0) { return null; }
}
