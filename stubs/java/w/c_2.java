// Stand-in for camera-video's VideoEncoderSession, under the name the merged code uses: surface f, encoder e, released completer l; a() ends the session.
package w;

public class c_2 {
  public Object f;
  public Object e;
  public Object l;
  public boolean terminated;

  /** Ends the session. */
  public void a() {
    terminated = true;
    f = null;
  }
}
