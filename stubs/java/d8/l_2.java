// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class l_2 {
  public Object f(java.lang.Object p0) { return null; }
}
