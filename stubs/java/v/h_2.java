// Stand-in for camera-pipe's virtual camera, under the name the merged code uses: the state flow u_3, a() disconnects.
package v;

public class h_2 {
  public final kotlinx.coroutines.flow.StateFlow u_3;
  public volatile boolean disconnected;

  public h_2(kotlinx.coroutines.flow.StateFlow u_3) {
    this.u_3 = u_3;
  }

  public void a() {
    disconnected = true;
  }
}
