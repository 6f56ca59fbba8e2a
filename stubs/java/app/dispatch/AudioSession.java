// Stand-in for a library internal, under the name the merged code uses.
package app.dispatch;

public class AudioSession {
  public app.dispatch.AudioStreamImpl stream;
}
