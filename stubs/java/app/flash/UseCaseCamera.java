// Stand-in for camera-pipe-integration's use-case camera as its close step sees it, under the name the merged code uses: its graph config and its (lazy) surface manager.
package app.flash;

public class UseCaseCamera {
  public final q.g_2 config;
  public final kotlin.Lazy surfaceManager;

  public UseCaseCamera(q.g_2 config, kotlin.Lazy surfaceManager) {
    this.config = config;
    this.surfaceManager = surfaceManager;
  }
}
