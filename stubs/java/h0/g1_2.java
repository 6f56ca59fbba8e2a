// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class g1_2 {
  public java.util.concurrent.Future e;
  public static java.util.concurrent.atomic.AtomicInteger m;
  public static java.util.concurrent.atomic.AtomicInteger l;
  public Object a;
  public boolean c;
  public int b;
  public void b() {}
}
