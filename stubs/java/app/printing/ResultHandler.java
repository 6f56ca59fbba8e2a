// Stand-in for camera-video's recording-event listener holder, under the name the merged code uses: consumer gets each event.
package app.printing;

import java.util.function.Consumer;

public class ResultHandler {
  public final Consumer consumer;

  public ResultHandler(Consumer consumer) {
    this.consumer = consumer;
  }
}
