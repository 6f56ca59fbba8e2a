// Stand-in for CameraX's ImageReaderProxy.OnImageAvailableListener, under the name the merged code uses.
package h0;

public interface q1_2 {
  void d(r1_2 imageReader);
}
