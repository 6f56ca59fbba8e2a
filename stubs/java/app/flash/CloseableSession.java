// Stand-in for a closeable camera-pipe session, under the name the merged code uses.
package app.flash;

public interface CloseableSession {
  void close();
}
