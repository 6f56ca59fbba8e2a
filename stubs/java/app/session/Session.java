// Stand-in for a library internal, under the name the merged code uses.
package app.session;

public class Session {
  public void setActive(boolean p0) {}
}
