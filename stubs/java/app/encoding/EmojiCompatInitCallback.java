// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public class EmojiCompatInitCallback {
  public void onError(java.lang.Throwable p0) {}
}
