// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class m0_2 {
  public x0.d_2 a;
}
