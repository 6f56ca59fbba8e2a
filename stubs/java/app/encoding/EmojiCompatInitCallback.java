// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback, under the name the merged code uses.
package app.encoding;

public interface EmojiCompatInitCallback {
  void onError(Throwable error);
}
