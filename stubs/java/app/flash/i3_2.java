// Stand-in for camera-pipe's graph creator holder, under the name the merged code uses: a is the graph factory.
package app.flash;

public class i3_2 {
  public final u.x_2 a;

  public i3_2(u.x_2 a) {
    this.a = a;
  }
}
