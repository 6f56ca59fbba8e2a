// Stand-in for a library internal, under the name the merged code uses.
package app.flash;

public interface ResourceFactory {
  public static Object wrap(app.surface.SurfaceHandle p0) { return null; }
}
