// Stand-in for camera-pipe-integration's UseCaseSurfaceManager state, under the name the merged code uses: lock, setup/stop/pending jobs, threads.
package app.flash;

public class SurfaceManagerState {
  public final Object lock = new Object();
  public Object setupJob;
  public Object stopJob;
  public Object pendingJob;
  public final Threads threads;

  public SurfaceManagerState(Threads threads) {
    this.threads = threads;
  }

  /** The manager's threads: the scope jobs run in. */
  public static final class Threads {
    public final app.jobs.CoroutineScope scope;

    public Threads(app.jobs.CoroutineScope scope) {
      this.scope = scope;
    }
  }
}
