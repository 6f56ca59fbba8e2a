// Stand-in for a CameraX result-callback holder, under the name the merged code uses.
package app.core;

import java.util.List;

public class ResultCallbackHolder {
  public final Callback callback;

  public ResultCallbackHolder(Callback callback) {
    this.callback = callback;
  }

  /** The result callback. */
  public interface Callback {
    void onError(Throwable error);

    void onSuccess(List results);
  }
}
