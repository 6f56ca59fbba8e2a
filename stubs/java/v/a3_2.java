// Stand-in for camera-pipe's camera-state owner, under the name the merged code uses: e holds the update channel.
package v;

public class a3_2 {
  public final c5.g_2 e;

  public a3_2(c5.g_2 e) {
    this.e = e;
  }
}
