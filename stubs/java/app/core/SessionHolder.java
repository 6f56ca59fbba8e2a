// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public class SessionHolder {
  public app.core.SessionHolder.State state;
  public java.util.Set pending;
  /** The holder's state. */
  public static final class State {
    public final java.util.ArrayList surfaces = new java.util.ArrayList();
  }
}
