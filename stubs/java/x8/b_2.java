// Stand-in for a library internal, under the name the merged code uses.
package x8;

public class b_2 {
  public b_2(x8.c_2 p0) { }
}
