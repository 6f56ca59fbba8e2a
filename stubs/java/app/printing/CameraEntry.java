// Stand-in for camera-video's camera with its recording capabilities, under the name the merged code uses.
package app.printing;

public class CameraEntry {
  public final String cameraId;
  public final video.Recording recording;

  public CameraEntry(String cameraId, video.Recording recording) {
    this.cameraId = cameraId;
    this.recording = recording;
  }
}
