// Stand-in for a library internal, under the name the merged code uses.
package sessions;

public class Session {
  public void release() {}
}
