// Stand-in for a library internal, under the name the merged code uses.
package w;

public class c_2 {
  public Object f;
  public Object e;
  public Object l;
  public void a() {}
}
