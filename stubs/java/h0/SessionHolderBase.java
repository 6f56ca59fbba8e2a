// Stand-in for a library internal, under the name the merged code uses.
package h0;

public class SessionHolderBase {
  public h0.SessionHolderBase.SessionState session;
  public java.util.Map surfaceMap;
  /** The session state. */
  public static final class SessionState {
    public final java.util.ArrayList surfaces = new java.util.ArrayList();
  }
}
