// Stand-in for a library internal, under the name the merged code uses.
package app.emoji;

public class FontCallback {
  public FontCallback(app.encoding.EmojiCompatInitCallback p0, java.util.concurrent.ThreadPoolExecutor p1) { }
}
