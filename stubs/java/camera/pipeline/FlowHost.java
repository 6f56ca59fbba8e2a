// Stand-in for a camera-pipe feature-support check run in a coroutine, under the name the merged code uses.
package camera.pipeline;

public interface FlowHost {
  /** Whether the feature is supported; may suspend on the continuation. */
  Object checkSupported(app.flash.TorchCoroutine owner, coroutines.Resumable continuation);
}
