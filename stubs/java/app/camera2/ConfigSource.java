// Stand-in for a library internal, under the name the merged code uses.
package app.camera2;

public class ConfigSource {
  public kotlin.Lazy validator;
  public kotlin.Lazy sessionSettings;
  public kotlin.Lazy connectionState;
  public kotlin.Lazy captureSession;
  public kotlin.Lazy modes;
  public kotlin.Lazy options;
  public kotlin.Lazy surfaces;
  public ConfigSource(java.util.Set p0, boolean p1) { }
  public void onSurfaceClosed(camerasession.CameraSurface p0) {}
}
