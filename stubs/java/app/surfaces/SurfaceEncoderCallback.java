// Stand-in for a library internal, under the name the merged code uses.
package app.surfaces;

public interface SurfaceEncoderCallback {
  public static Object create(app.core.PaperType p0, app.core.SizeClass p1, app.core.StreamUseCase p2) { return null; }
}
