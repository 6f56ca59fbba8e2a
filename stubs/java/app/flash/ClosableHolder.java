// Stand-in for a camera-pipe holder of a closeable session, under the name the merged code uses.
package app.flash;

public class ClosableHolder {
  public CloseableSession session;
}
