// Stand-in for a library internal, under the name the merged code uses.
package app.encoding;

public interface EmojiCompatInitCallback {
  void onError(java.lang.Throwable p0);
}
