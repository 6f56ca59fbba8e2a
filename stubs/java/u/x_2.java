// Stand-in for camera-pipe's CameraPipe, under the name the merged code uses: lock c, shut-down flag d, c() makes a graph.
package u;

public class x_2 {
  public final Object c = new Object();
  public boolean d;

  public y.b_2 c(j_2 config, n_2 name) {
    return new y.b_2(config, name);
  }
}
