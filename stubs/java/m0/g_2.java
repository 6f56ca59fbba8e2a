// Stand-in for Guava/CameraX Futures (e = nonCancellationPropagating), under the name the merged code uses.
package m0;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Future;

public final class g_2 {
  private g_2() {
  }

  /** A future that completes with the given one; cancelling it leaves the given one alone. */
  public static b_2 e(Future future) {
    b_2 result = new b_2();
    ((CompletionStage<Object>) future).whenComplete((value, error) -> {
      if (error != null) {
        result.completeExceptionally(error);
      } else {
        result.complete(value);
      }
    });
    return result;
  }
}
