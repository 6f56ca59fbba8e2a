// Stand-in for camera-video's resolved encoder profile and MIME type, under the name the merged code uses.
package app.config;

public class ConfigResult {
  public final app.core.ConfigFormat profile;
  public final String mimeType;

  public ConfigResult(app.core.ConfigFormat profile, String mimeType) {
    this.profile = profile;
    this.mimeType = mimeType;
  }
}
