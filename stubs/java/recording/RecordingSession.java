// Stand-in for a library internal, under the name the merged code uses.
package recording;

public class RecordingSession {
  public Object muxer;
}
