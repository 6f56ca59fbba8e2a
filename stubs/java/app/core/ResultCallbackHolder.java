// Stand-in for a library internal, under the name the merged code uses.
package app.core;

public class ResultCallbackHolder {
  public app.core.ResultCallbackHolder.Callback callback;
  /** The result callback. */
  public interface Callback {
    void onError(Throwable error);
  
    void onSuccess(java.util.List results);
  }
}
