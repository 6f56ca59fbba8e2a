// Stand-in for a library internal, under the name the merged code uses.
package app.messages;

public interface Messages {
  public static void report(app.graph.Closeable2 p0, java.lang.String p1, java.lang.String p2) {}
}
