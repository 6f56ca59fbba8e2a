// Stand-in for CallbackToFutureAdapter.getFuture, under the name the merged code uses: the resolver gets a completer for a new future.
package app.encoding;

public final class CallbackToFutureAdapter {
  private CallbackToFutureAdapter() {
  }

  public static l6.b_2 getFuture(l1.j_2 resolver) {
    m0.b_2 future = new m0.b_2();
    l1.i_2 completer = new l1.i_2(future);
    try {
      completer.tag = resolver.B(completer);
    } catch (Exception e) {
      future.completeExceptionally(e);
    }
    return future;
  }
}
