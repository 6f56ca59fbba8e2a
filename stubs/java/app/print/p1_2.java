// Stand-in for CameraX's ImageProxy, under the name the merged code uses.
package app.print;

public interface p1_2 extends AutoCloseable {
  @Override
  void close();
}
