// Stand-in for the camera plug-in's pigeon message handler of Recording, under the name the merged code uses: 0 close, 1 pause, 2 resume, 3 stop.
package camerax;

import java.util.Collections;
import java.util.List;

public class RecordingHandler implements s8.c_2 {
  private static final String[] ACTIONS = {"close", "pause", "resume", "stop"};
  public final PigeonApi api;
  public final int index;

  public RecordingHandler(PigeonApi api, int index) {
    this.api = api;
    this.index = index;
  }

  @Override
  public void c(Object message, r8.k_2 reply) {
    List args = (List) message;
    try {
      api.recording(args.get(0), ACTIONS[index]);
      reply.h(Collections.singletonList(null));
    } catch (Throwable error) {
      reply.h(PigeonApi.wrapError(error));
    }
  }
}
