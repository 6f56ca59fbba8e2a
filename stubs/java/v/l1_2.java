// Stand-in for camera-pipe's closing camera state, under the name the merged code uses: a the camera error, if any.
package v;

public class l1_2 extends j1_2 {
  public final Object a;

  public l1_2(Object a) {
    this.a = a;
  }
}
