// Stand-in for camera-pipe-integration's UseCaseCamera state, under the name the merged code uses: closed flag, resources, lazy config source and surface manager.
package app.flash;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraSession {
  public final Flag closed = new Flag();
  public final app.resources.ResourceHolder resources;
  public final kotlin.Lazy configSource;
  public final kotlin.Lazy surfaceManager;

  public CameraSession(app.resources.ResourceHolder resources, kotlin.Lazy configSource, kotlin.Lazy surfaceManager) {
    this.resources = resources;
    this.configSource = configSource;
    this.surfaceManager = surfaceManager;
  }

  /** A flag set once. */
  public static final class Flag {
    private final AtomicBoolean set = new AtomicBoolean();

    public boolean isSet() {
      return set.get();
    }

    /** Sets it; true the first time. */
    public boolean set() {
      return set.compareAndSet(false, true);
    }
  }
}
