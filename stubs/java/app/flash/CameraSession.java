// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public class CameraSession {
  public Object closed;
  public app.resources.ResourceHolder resources;
  public Object configSource;
  public Object surfaceManager;
}
