// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class b0_2 {
  public void c(boolean p0) {}
}
