// Stand-in for a library internal, under the name the merged code uses.
package h;

public class e_2 {
  public void b(android.graphics.Typeface p0) {}
}
