// Stand-in for CameraX's surface-key factory, under the name the merged code uses: the key a surface handle is routed by.
package app.flash;

public final class ResourceFactory {
  private ResourceFactory() {
  }

  public static Object wrap(app.surface.SurfaceHandle handle) {
    return handle;
  }
}
