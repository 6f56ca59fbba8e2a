// Stand-in for the scanner plug-in's camera state, under the name the merged code uses: i is the bound camera.
package d8;

public class u_2 {
  public x0.b_2 i;
}
