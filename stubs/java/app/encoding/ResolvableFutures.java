// Stand-in for CallbackToFutureAdapter.getFuture as camera-video calls it, under the name the merged code uses.
package app.encoding;

public final class ResolvableFutures {
  private ResolvableFutures() {
  }

  public static app.futures.ResolvableFuture create(app.configure.EncoderConfigureTask resolver) {
    app.futures.Completer completer = new app.futures.Completer();
    try {
      completer.tag = resolver.attach(completer);
    } catch (Exception e) {
      completer.fail(e);
    }
    return completer.future;
  }
}
