// Stand-in for a camera-pipe surface session, under the name the merged code uses.
package sessions;

public interface Session {
  void release();
}
