// Stand-in for CallbackToFutureAdapter's SafeFuture, under the name the merged code uses: a future its completer completes once.
package app.futures;

import java.util.concurrent.CompletableFuture;

public class ResolvableFuture extends CompletableFuture<Object> {
  public final Completer completer;

  public ResolvableFuture(Completer completer) {
    this.completer = completer;
  }

  public boolean setException(Throwable error) {
    return completeExceptionally(error);
  }
}
