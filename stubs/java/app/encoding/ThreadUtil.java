// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class ThreadUtil {
  public static boolean isMainThread() { return false; }
}
