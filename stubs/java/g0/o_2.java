// Stand-in for a library internal, under the name the merged code uses.
package g0;

public class o_2 {
  public int a;
}
