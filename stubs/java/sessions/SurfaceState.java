// Stand-in for a camera-pipe surface state, under the name the merged code uses.
package sessions;

public interface SurfaceState {
  void cancel(java.util.concurrent.CancellationException cause);
}
