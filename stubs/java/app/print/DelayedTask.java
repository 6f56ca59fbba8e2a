// Stand-in for a library internal, under the name the merged code uses.
package app.print;

public class DelayedTask {
  public DelayedTask(int p0, app.core.CaptureListener p1, java.lang.Object p2) { }
}
