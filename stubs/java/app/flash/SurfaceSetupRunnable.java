// Stand-in for camera-pipe-integration's surface setup job (a suspend lambda), under the name the merged code uses: true when every surface has a stream in the graph.
package app.flash;

import java.util.List;
import java.util.Map;

public final class SurfaceSetupRunnable extends coroutineimpl.SuspendBlock implements lambdas.TwoArgLambda {
  public final app.camera2.ConfigSource configSource;
  public final SurfaceManagerState manager;
  public final List surfaces;
  public final Map streams;
  public final app.graph.CameraGraph graph;

  public SurfaceSetupRunnable(app.camera2.ConfigSource configSource, SurfaceManagerState manager, List surfaces, Map streams, app.graph.CameraGraph graph, coroutine.SuspendContinuation completion) {
    super(2, completion);
    this.configSource = configSource;
    this.manager = manager;
    this.surfaces = surfaces;
    this.streams = streams;
    this.graph = graph;
  }

  @Override
  public coroutine.SuspendContinuation create(coroutine.SuspendContinuation completion, Object value) {
    return new SurfaceSetupRunnable(configSource, manager, surfaces, streams, graph, completion);
  }

  @Override
  public Object invoke(Object scope, Object completion) {
    return ((SurfaceSetupRunnable) create((coroutine.SuspendContinuation) completion, scope)).invokeSuspend(kotlin.Unit.INSTANCE);
  }

  @Override
  public Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    if (graph.closed.isSet()) {
      return Boolean.FALSE;
    }
    for (Object surface : surfaces) {
      if (!streams.containsKey(surface)) {
        return Boolean.FALSE;
      }
    }
    return Boolean.TRUE;
  }
}
