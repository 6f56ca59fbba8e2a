// Stand-in for a library internal, under the name the merged code uses.
package app.emoji;

public class EmojiInitTask {
  public Object request;
}
