// Stand-in for a library internal, under the name the merged code uses.
package n0;

public class h_2 {
  public Object b;
  public Object d;
  public void c() {}
}
