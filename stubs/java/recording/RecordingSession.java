// Stand-in for camera-video's muxer holder, under the name the merged code uses: muxer is a MediaMuxer or the in-app muxer.
package recording;

public class RecordingSession {
  public final Object muxer;

  public RecordingSession(Object muxer) {
    this.muxer = muxer;
  }
}
