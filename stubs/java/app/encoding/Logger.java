// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class Logger {
  public static void debug(java.lang.String p0, java.lang.String p1) {}
  public static boolean isDebugEnabled(java.lang.String p0) { return false; }
  public static boolean isWarnEnabled() { return false; }
  public static boolean isErrorEnabled() { return false; }
  public static void error(String p0, java.lang.String p1, Throwable p2) {}
  public static void a(java.lang.String p0, java.lang.String p1) {}
  public static void k(java.lang.String p0, java.lang.String p1) {}
}
