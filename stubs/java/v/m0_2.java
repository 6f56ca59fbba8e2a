// Stand-in for camera-pipe's camera state adapter, under the name the merged code uses: the flow j it follows and the last value c it took from it.
package v;

public class m0_2 {
  public final ca.f j;
  public volatile Object c;

  public m0_2(ca.f j) {
    this.j = j;
  }
}
