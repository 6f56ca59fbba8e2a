// Stand-in for a library internal, under the name the merged code uses.
package app.recording;

public class RecordingSession {
  public RecordingSession(int p0, int p1, app.resources.ResourceOwner p2, app.resources.ResourceRequest p3) { }
}
