// Stand-in for a library internal, under the name the merged code uses.
package b0;

public class c0_2 {
  public Object n;
  public Object o;
  public h0.s0_2 a;
  public java.util.concurrent.Executor d;
  public Object m;
}
