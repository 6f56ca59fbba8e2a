// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class u_2 {
  public x0.b_2 i;
}
