// Stand-in for a library internal, under the name the merged code uses.
package app.futures;

public class Completer {
  public app.futures.FutureState cancellationFuture;
  public app.futures.ResolvableFuture future;
  public Object tag;
  public boolean complete(Object p0) { return false; }
  public boolean fail(Throwable p0) { return false; }
}
