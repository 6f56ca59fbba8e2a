// Stand-in for CallbackToFutureAdapter.Completer, under the name the merged code uses: completes or fails its future once.
package app.futures;

public class Completer implements futures.FutureCompleter {
  public ResolvableFuture future;
  public FutureState cancellationFuture;
  public Object tag;

  public Completer() {
    this.future = new ResolvableFuture(this);
  }

  public boolean complete(Object value) {
    return future.complete(value);
  }

  public boolean fail(Throwable error) {
    return future.completeExceptionally(error);
  }
}
