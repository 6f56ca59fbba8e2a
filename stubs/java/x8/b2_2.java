// Stand-in for a library internal, under the name the merged code uses.
package x8;

public class b2_2 {
  public static void b(java.lang.String p0, b8.e_2 p1) {}
  public static void b(x0.h_2 p0, b8.e_2 p1) {}
  public static void a(java.lang.Exception p0, b8.e_2 p1) {}
}
