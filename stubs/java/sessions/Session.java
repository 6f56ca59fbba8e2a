// Stand-in for a library internal, under the name the merged code uses.
package sessions;

public interface Session {
  void release();
}
