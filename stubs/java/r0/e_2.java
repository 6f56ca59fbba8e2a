// Stand-in for a library internal, under the name the merged code uses.
package r0;

public class e_2 {
  public java.util.List k;
  public l0.d_2 c;
  public r0.g_2 a;
  public java.util.Map h;
  public int i;
  public android.os.Handler d;
}
