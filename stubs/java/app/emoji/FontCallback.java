// Stand-in for emoji2's metadata-load callback, under the name the merged code uses: reports to the init callback and ends the loader's executor.
package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class FontCallback {
  public final app.encoding.EmojiCompatInitCallback initCallback;
  public final ThreadPoolExecutor executor;
  public Object font;

  public FontCallback(app.encoding.EmojiCompatInitCallback initCallback, ThreadPoolExecutor executor) {
    this.initCallback = initCallback;
    this.executor = executor;
  }

  /**
   * Only keeps the font, unlike emoji2's loader callback, which passes the result on before it
   * shuts the executor down.
   */
  public void onLoaded(Object font) {
    this.font = font;
    executor.shutdown();
  }

  public void onFailed(Throwable error) {
    try {
      initCallback.onError(error);
    } finally {
      executor.shutdown();
    }
  }
}
