// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public interface FontProvider {
  public static app.emoji.FontRequestResult query(java.lang.Object p0) { return null; }
}
