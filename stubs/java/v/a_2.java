// Stand-in for camera-pipe's camera state value, under the name the merged code uses: the camera a and the callback d run once it has closed.
package v;

public class a_2 {
  public h_2 a;
  public g1.a_2 d;
}
