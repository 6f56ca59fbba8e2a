// Stand-in for a library internal, under the name the merged code uses.
package k0;

public class s_2 {
  public static int k(int p0) { return 0; }
}
