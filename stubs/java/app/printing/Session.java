// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public class Session {
  public Object surface;
  public void finishSurface() {}
}
