// Stand-in for kotlinx-coroutines-guava's ListenableFuture.await, under the name the merged code uses.
package app.encoding;

public final class FutureAwait {
  private FutureAwait() {
  }

  public static Object await(java.util.concurrent.Future future, g9.c_2 continuation) {
    // Non-CompletionStage futures fail here, unlike Guava's await.
    return kotlinx.coroutines.future.FutureKt.await((java.util.concurrent.CompletionStage) future, continuation);
  }
}
