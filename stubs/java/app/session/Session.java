// Stand-in for a library internal, under the name the merged code uses.
package app.session;

public interface Session {
  void setActive(boolean p0);
}
