// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class CameraEntry {
  public java.lang.String cameraId;
  public video.Recording recording;
}
