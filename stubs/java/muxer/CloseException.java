// Stand-in for the in-app MP4 muxer's I/O failure under a second name the merged code uses; a media.CloseException.
package muxer;

public class CloseException extends media.CloseException {
  public CloseException(String message) {
    super(message);
  }
}
