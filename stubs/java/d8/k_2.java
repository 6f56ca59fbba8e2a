// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class k_2 {
  public k_2(android.view.Surface p0, int p1) { }
}
