// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class Preconditions {
  public static void checkState(java.lang.String p0, boolean p1) {}
}
