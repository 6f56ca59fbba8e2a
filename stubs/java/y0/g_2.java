// Stand-in for a library internal, under the name the merged code uses.
package y0;

public class g_2 {
  public boolean s;
}
