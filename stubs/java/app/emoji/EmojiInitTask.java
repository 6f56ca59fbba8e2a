// Stand-in for emoji2's font-request initialiser, under the name the merged code uses: request is the FontRequest.
package app.emoji;

public class EmojiInitTask {
  public final Object request;

  public EmojiInitTask(Object request) {
    this.request = request;
  }
}
