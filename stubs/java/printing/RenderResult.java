// Stand-in for the printing plug-in's "raster done" runnable, under the name the merged code uses: ends the job with its error, null on success.
package printing;

public class RenderResult implements Runnable {
  public final RenderHost host;
  public final String error;
  public final int kind;

  public RenderResult(RenderHost host, String error, int kind) {
    this.host = host;
    this.error = error;
    this.kind = kind;
  }

  @Override
  public void run() {
    host.error = error;
    host.finished = true;
  }
}
