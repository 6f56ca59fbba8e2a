// Stand-in for a CameraX session keeping its current surface, under the name the merged code uses.
package app.printing;

public class Session {
  public Object surface;
  public boolean finished;

  /** Marks the current surface finished. */
  public void finishSurface() {
    finished = true;
  }
}
