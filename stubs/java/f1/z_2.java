// Stand-in for a library internal, under the name the merged code uses.
package f1;

public class z_2 {
  public Object o(java.lang.Long p0) { return null; }
}
