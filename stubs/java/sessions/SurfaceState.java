// Stand-in for a library internal, under the name the merged code uses.
package sessions;

public interface SurfaceState {
  void cancel(java.util.concurrent.CancellationException p0);
}
