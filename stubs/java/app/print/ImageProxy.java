// Stand-in for CameraX's ImageProxy, under the name the merged code uses.
package app.print;

public interface ImageProxy extends AutoCloseable {
  @Override
  void close();
}
