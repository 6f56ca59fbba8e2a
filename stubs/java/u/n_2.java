// Stand-in for camera-pipe's CameraGraph id, under the name the merged code uses: b counts the graphs made.
package u;

public class n_2 {
  public static final x9.b_2 b = new x9.b_2(0);
  public final String name;

  public n_2(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
