// Stand-in for a library internal, under the name the merged code uses.
package b0;

public class k_2 {
  public k_2(r0.n_2 p0) { }
}
