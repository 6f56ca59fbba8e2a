// Stand-in for a library internal, under the name the merged code uses.
package app.emoji;

public class FontRequestResult {
  public Object loader;
}
