// Stand-in for a library internal, under the name the merged code uses.
package t0;

public class b_2 {
  public int f;
  public boolean g;
}
