// Stand-in for the in-app MP4 muxer's I/O failure, under the name the merged code uses (the same type as muxer.CloseException).
package media;

public class CloseException extends Exception {
  public CloseException(String message) {
    super(message);
  }
}
