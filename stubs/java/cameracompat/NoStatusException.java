// Stand-in for a camera-pipe "no status" exception, under the name the merged code uses.
package cameracompat;

public class NoStatusException extends RuntimeException {
  public NoStatusException(String message) {
    super(message);
  }
}
