// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class j_2 {
  public Object f(java.lang.Object p0) { return null; }
}
