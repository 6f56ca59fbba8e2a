// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class SurfaceManagerState {
  public Object lock;
  public Object setupJob;
  public Object stopJob;
  public Object pendingJob;
  public Object threads;
}
