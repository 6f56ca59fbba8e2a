// Stand-in for a library internal, under the name the merged code uses.
package camerax;

public class Logger {
  public static void log(java.lang.String p0) {}
}
