// Stand-in for a camera-pipe closeable resource session, under the name the merged code uses.
package app.recording;

public class RecordingSession {
  public final int id;
  public final int kind;
  public final app.resources.ResourceOwner owner;
  public final app.resources.ResourceRequest request;

  public RecordingSession(int id, int kind, app.resources.ResourceOwner owner, app.resources.ResourceRequest request) {
    this.id = id;
    this.kind = kind;
    this.owner = owner;
    this.request = request;
  }
}
