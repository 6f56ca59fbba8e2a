// Stand-in for camera-pipe's camera-state update, under the name the merged code uses: wraps the state.
package v;

public class b3_2 {
  public final a_2 state;

  public b3_2(a_2 state) {
    this.state = state;
  }
}
