// Stand-in for a library internal, under the name the merged code uses.
package d8;

public class a0_2 {
  public d8.u_2 k;
}
