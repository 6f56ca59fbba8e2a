// Stand-in for camera-video's MediaSpec/VideoSpec settings, under the name the merged code uses: source is the video source.
package app.printing;

public class RecorderSettings {
  public final CameraSource source;

  public RecorderSettings(CameraSource source) {
    this.source = source;
  }
}
