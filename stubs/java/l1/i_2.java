// Stand-in for CallbackToFutureAdapter.Completer, under the name the merged code uses: a() sets, b() cancels, c() fails; only the first call counts.
package l1;

import java.util.concurrent.CompletableFuture;

public class i_2 {
  public final CompletableFuture<Object> future;
  public Object tag;

  public i_2(CompletableFuture<Object> future) {
    this.future = future;
  }

  public boolean a(Object value) {
    return future.complete(value);
  }

  public boolean b() {
    return future.cancel(false);
  }

  public boolean c(Throwable error) {
    return future.completeExceptionally(error);
  }
}
