// Stand-in for the camera plug-in's pigeon message handler of SystemServicesManager, under the name the merged code uses: 0 constructor, 1 requestCameraPermissions, 2 getTempFilePath.
package camerax;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SystemServicesHandler implements s8.c_2 {
  public final PigeonApi api;
  public final int index;

  public SystemServicesHandler(PigeonApi api, int index) {
    this.api = api;
    this.index = index;
  }

  @Override
  public void c(Object message, r8.k_2 reply) {
    List args = (List) message;
    try {
      switch (index) {
        case 0:
          api.registrar.c.a(((Number) args.get(0)).longValue(), api.pigeonDefaultConstructor());
          reply.h(Collections.singletonList(null));
          return;
        case 1:
          api.requestCameraPermissions(args.get(0), (Boolean) args.get(1), error -> reply.h(Collections.singletonList(error)));
          return;
        default:
          reply.h(Collections.singletonList(api.getTempFilePath(args.get(0), (String) args.get(1), (String) args.get(2))));
          return;
      }
    } catch (Throwable error) {
      reply.h(PigeonApi.wrapError(error));
    }
  }
}
