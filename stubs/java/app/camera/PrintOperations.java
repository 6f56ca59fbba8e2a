// Stand-in for a library internal, under the name the merged code uses.
package app.camera;

public interface PrintOperations {
  Object f(app.camera.FileSizeFilter p0);
  Object f(app.camera.ProviderUnavailableException p0);
  Object f(app.camera.ZoomException p0);
  Object f(e8.d_2 p0);
}
