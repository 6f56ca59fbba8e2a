// Stand-in for a library internal, under the name the merged code uses.
package app.concurrent;

public interface Futures {
  public static app.results.ResultFuture wrap(app.futures.ResolvableFuture p0) { return null; }
  public static void addCallback(app.futures.ResolvableFuture p0, app.tasks.CompletionTask p1, java.util.concurrent.Executor p2) {}
  public static void addCallback(app.results.ResultFuture p0, app.tasks.CallbackTask p1, java.lang.Object p2) {}
}
