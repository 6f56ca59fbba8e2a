// Stand-in for a library internal, under the name the merged code uses.
package y5;

public class y_2 {
  public static boolean f() { return false; }
  public static void k(java.lang.String p0, java.lang.String p1) {}
  public static void b(java.lang.String p0, java.lang.String p1) {}
  public static void a(java.lang.String p0, java.lang.String p1) {}
}
