// Stand-in for a library internal, under the name the merged code uses.
package app.printing;

public abstract class Session {
  public Object surface;
  public abstract void finishSurface();
}
