// Stand-in for CameraX's SessionConfig, under the name the merged code uses: its capture settings.
package camerasession;

public class SessionSettings {
  public final CaptureSettings captureSettings;

  public SessionSettings(CaptureSettings captureSettings) {
    this.captureSettings = captureSettings;
  }
}
