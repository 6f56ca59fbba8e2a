// Stand-in for a library internal, under the name the merged code uses.
package printing;

public class FrameReady {
  public FrameReady(printing.RenderHost p0, java.nio.ByteBuffer p1, int p2, int p3) { }
}
