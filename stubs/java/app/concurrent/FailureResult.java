// Stand-in for CameraX's immediate failed future, under the name the merged code uses.
package app.concurrent;

public class FailureResult extends app.results.ResultFuture {
  public final int kind;

  public FailureResult(Throwable error, int kind) {
    this.kind = kind;
    completeExceptionally(error);
  }
}
