// Stand-in for camera-pipe's closed camera state, under the name the merged code uses: i the camera error, if any.
package v;

public class k1_2 extends j1_2 {
  public final Object i;

  public k1_2(Object i) {
    this.i = i;
  }
}
