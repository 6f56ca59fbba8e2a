// Stand-in for a library internal, under the name the merged code uses.
package u;

public class e1_2 {
  public void d(u.f1_2 p0) {}
}
