// Stand-in for camera-pipe's CameraIdentifier factory, under the name the merged code uses: rejects blank ids.
package cameraid;

public final class IdentifierFactory {
  private IdentifierFactory() {
  }

  public static app.print.CameraIdentifier create(String cameraId, Object lensFacing, Object extras) {
    if (cameraId == null || cameraId.trim().isEmpty()) {
      throw new IllegalArgumentException("Invalid camera id: " + cameraId);
    }
    return new app.print.CameraIdentifier(cameraId);
  }
}
