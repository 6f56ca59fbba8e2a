// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class SurfaceSetupRunnable {
  public SurfaceSetupRunnable(app.camera2.ConfigSource p0, app.flash.SurfaceManagerState p1, java.util.List p2, java.util.Map p3, app.graph.Closeable2 p4, Object p5) { }
}
