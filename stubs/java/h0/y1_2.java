// Stand-in for a CameraX deferred-close holder, under the name the merged code uses: lock c, done flag b, use count a, pending value f, close callback e.
package h0;

public class y1_2 {
  public final Object c = new Object();
  public boolean b;
  public int a;
  public Object f;
  public Object e;
}
