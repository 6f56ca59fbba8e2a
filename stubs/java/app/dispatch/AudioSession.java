// Stand-in for camera-video's audio session, under the name the merged code uses: stream is its AudioStream.
package app.dispatch;

public class AudioSession {
  public final AudioStreamImpl stream;

  public AudioSession(AudioStreamImpl stream) {
    this.stream = stream;
  }
}
