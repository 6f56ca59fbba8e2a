// Stand-in for the scanner plug-in's "no camera provider" failure, under the name the merged code uses.
package app.camera;

public class ProviderUnavailableException extends RuntimeException {
  public ProviderUnavailableException() {
    super("Camera provider is not available");
  }
}
