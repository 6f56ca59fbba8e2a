// Stand-in for a library internal, under the name the merged code uses.
package app.futures;

public class ResolvableFuture {
  public ResolvableFuture(app.futures.Completer p0) { }
  public boolean setException(Throwable p0) { return false; }
}
