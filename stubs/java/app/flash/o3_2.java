// Stand-in for a camera-pipe "running inside" guard, under the name the merged code uses: c marks the current thread.
package app.flash;

public class o3_2 {
  public final ThreadLocal c = new ThreadLocal();
}
