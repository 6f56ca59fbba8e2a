// Stand-in for CallbackToFutureAdapter's cancellation future, under the name the merged code uses.
package app.futures;

import java.util.concurrent.CompletableFuture;

public class FutureState extends CompletableFuture<Object> {
}
