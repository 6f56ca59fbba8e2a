// Stand-in for camera-pipe's CameraGraph implementation, under the name the merged code uses: its config and id.
package y;

public class b_2 {
  public final u.j_2 config;
  public final u.n_2 id;

  public b_2(u.j_2 config, u.n_2 id) {
    this.config = config;
    this.id = id;
  }
}
