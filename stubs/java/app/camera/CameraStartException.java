// Stand-in for the scanner plug-in's camera-start failure (the provider or the bind failed), under the name the merged code uses.
package app.camera;

public class CameraStartException extends RuntimeException {
  public CameraStartException() {
    super("Camera could not be started");
  }
}
