// Stand-in for the scanner plug-in's analyzer owner, under the name the merged code uses: k is the camera state.
package d8;

public class a0_2 {
  public final u_2 k;

  public a0_2(u_2 k) {
    this.k = k;
  }
}
