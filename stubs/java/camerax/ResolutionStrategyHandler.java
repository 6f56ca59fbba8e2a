// Stand-in for the camera plug-in's pigeon message handler of ResolutionStrategy, under the name the merged code uses: 0 constructor, 1 highestAvailableStrategy, 2 getBoundSize, 3 getFallbackRule.
package camerax;

import java.util.Collections;
import java.util.List;

public class ResolutionStrategyHandler implements s8.c_2 {
  public final PigeonApi api;
  public final int index;

  public ResolutionStrategyHandler(PigeonApi api, int index) {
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
          api.registrar.c.a(((Number) args.get(0)).longValue(), api.highestAvailableStrategy());
          reply.h(Collections.singletonList(null));
          return;
        case 2:
          reply.h(Collections.singletonList(api.getBoundSize(args.get(0))));
          return;
        default:
          reply.h(Collections.singletonList(api.getFallbackRule(args.get(0))));
          return;
      }
    } catch (Throwable error) {
      reply.h(PigeonApi.wrapError(error));
    }
  }
}
