// Stand-in for a camera-pipe holder of a processing executor, under the name the merged code uses.
package camera.session;

import java.util.concurrent.ExecutorService;

public class SessionHolder {
  public final ExecutorService processor;

  public SessionHolder(ExecutorService processor) {
    this.processor = processor;
  }
}
