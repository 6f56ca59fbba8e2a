// Stand-in for CameraX's Futures (nonCancellationPropagating, addCallback), under the name the merged code uses.
package app.concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class Futures {
  private Futures() {
  }

  /** A future that follows the given one. */
  public static app.results.ResultFuture wrap(app.futures.ResolvableFuture source) {
    app.results.ResultFuture result = new app.results.ResultFuture();
    source.whenComplete((value, error) -> {
      if (error != null) {
        result.completeExceptionally(error);
      } else {
        result.complete(value);
      }
    });
    return result;
  }

  /** Calls the callback on the executor once the future is done. */
  public static void addCallback(CompletableFuture<Object> future, Callback callback, Executor executor) {
    future.whenComplete((value, error) -> executor.execute(() -> {
      if (error != null) {
        callback.onFailure(error);
      } else {
        callback.onSuccess(value);
      }
    }));
  }

  /** A future's outcome. */
  public interface Callback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
  }
}
