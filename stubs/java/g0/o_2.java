// Stand-in for CameraX's capture request in progress, under the name the merged code uses: a is its request id.
package g0;

public class o_2 {
  public final int a;

  public o_2(int a) {
    this.a = a;
  }
}
