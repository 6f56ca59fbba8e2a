// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class na {
  public static void a() {}
  public static void c(o7.d_2 p0) {}
}
