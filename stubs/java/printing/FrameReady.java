// Stand-in for the printing plug-in's "page rasterized" runnable, under the name the merged code uses: hands the RGBA page to its job.
package printing;

import java.nio.ByteBuffer;

public class FrameReady implements Runnable {
  public final RenderHost host;
  public final ByteBuffer pixels;
  public final int width;
  public final int height;

  public FrameReady(RenderHost host, ByteBuffer pixels, int width, int height) {
    this.host = host;
    this.pixels = pixels;
    this.width = width;
    this.height = height;
  }

  @Override
  public void run() {
    host.pages.add(this);
  }
}
