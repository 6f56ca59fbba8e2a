// Stand-in for CallbackToFutureAdapter.Completer under a second name the merged code uses; app.futures.Completer implements it.
package futures;

public interface FutureCompleter {
    boolean complete(Object value);

    boolean fail(Throwable error);
}
