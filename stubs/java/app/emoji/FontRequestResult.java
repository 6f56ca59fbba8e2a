// Stand-in for emoji2's font-provider query result, under the name the merged code uses: loader loads the font.
package app.emoji;

public class FontRequestResult {
  public final FontLoader loader;

  public FontRequestResult(FontLoader loader) {
    this.loader = loader;
  }
}
