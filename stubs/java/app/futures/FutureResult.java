// Stand-in for a CameraX immediate future, under the name the merged code uses: already completed with its value.
package app.futures;

import java.util.concurrent.CompletableFuture;

public class FutureResult extends CompletableFuture<Object> {
  public FutureResult(Object value) {
    complete(value);
  }
}
