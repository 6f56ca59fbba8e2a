// Stand-in for Guava/CameraX's list future (allAsList / successfulAsList), under the name the merged code uses: completes with the values in order once every future is done.
package m0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public class j_2 extends b_2 {
  /**
   * With allMustSucceed the first failure fails the list; otherwise a failed future gives null in
   * its place.
   */
  public j_2(List futures, boolean allMustSucceed, Executor executor) {
    int count = futures.size();
    Object[] values = new Object[count];
    AtomicInteger remaining = new AtomicInteger(count);
    if (count == 0) {
      complete(new ArrayList<>());
      return;
    }
    for (int index = 0; index < count; index++) {
      int slot = index;
      ((CompletionStage<Object>) futures.get(index)).whenCompleteAsync((value, error) -> {
        if (error != null && allMustSucceed) {
          completeExceptionally(error);
          return;
        }
        values[slot] = error == null ? value : null;
        if (remaining.decrementAndGet() == 0) {
          List<Object> list = new ArrayList<>();
          for (Object item : values) {
            list.add(item);
          }
          complete(list);
        }
      }, executor);
    }
  }
}
