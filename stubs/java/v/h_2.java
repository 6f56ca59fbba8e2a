// Stand-in for camera-pipe's virtual camera, under the name the merged code uses: the state flow u_3, a() disconnects.
package v;

public class h_2 {
  public final app.scanner.p0_2 u_3;
  public volatile boolean disconnected;

  public h_2(app.scanner.p0_2 u_3) {
    this.u_3 = u_3;
  }

  public void a() {
    disconnected = true;
  }
}
