// Stand-in for a library internal, under the name the merged code uses.
package app.emoji;

public class FontLoader {
  public Object lock;
  public java.util.concurrent.ThreadPoolExecutor executor;
}
