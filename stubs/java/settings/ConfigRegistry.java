// Stand-in for camera-pipe's settings registry, under the name the merged code uses: defaults.
package settings;

public final class ConfigRegistry {
  public static final video.Defaults defaults = new video.Defaults();

  private ConfigRegistry() {
  }
}
