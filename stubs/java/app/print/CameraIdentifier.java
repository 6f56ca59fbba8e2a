// Stand-in for camera-pipe's CameraIdentifier, under the name the merged code uses.
package app.print;

public class CameraIdentifier {
  public final String id;

  public CameraIdentifier(String id) {
    this.id = id;
  }

  @Override
  public String toString() {
    return "CameraIdentifier(" + id + ")";
  }
}
