// Stand-in for CameraX's ListenableFuture (the ProcessCameraProvider future), under the name the merged code uses: completes once.
package m0;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class b_2 extends CompletableFuture<Object> implements l6.b_2 {
  @Override
  public void a(Runnable listener, Executor executor) {
    whenComplete((value, error) -> executor.execute(listener));
  }
}
