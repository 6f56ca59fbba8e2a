// Stand-in for a library internal, under the name the merged code uses.
package u;

public class n_2 {
  public static Object b;
  public n_2(java.lang.String p0) { }
}
