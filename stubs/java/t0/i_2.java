// Stand-in for a library internal, under the name the merged code uses.
package t0;

public class i_2 {
  public static void d(java.lang.Object p0, boolean p1) {}
  public static void c(java.lang.Object p0) {}
}
