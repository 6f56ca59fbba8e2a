// Stand-in for a library internal, under the name the merged code uses.
package app.config;

public class DefaultEncoderConfig {
  public DefaultEncoderConfig(java.lang.Object p0, app.core.PendingSurface p1, app.printing.CameraSource p2, android.util.Size p3, app.print.CameraIdKey p4, android.util.Range p5) { }
}
