// Stand-in for kotlinx.coroutines.CompletableDeferred (c = cancel), under the name the merged code uses.
package y9;

public class q_2 implements n1_2, f0_2, g0_2 {
    public final kotlinx.coroutines.CompletableDeferred<Object> deferred = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred((kotlinx.coroutines.Job) null);

    public q_2() {
    }

    @Override
    public boolean T(Object value) {
        return deferred.complete(value);
    }

    @Override
    public Object u(kotlin.coroutines.Continuation continuation) {
        return deferred.join(continuation);
    }

    @Override
    public Object i(kotlin.coroutines.Continuation continuation) {
        return deferred.await(continuation);
    }

    public void c(java.util.concurrent.CancellationException cause) {
        deferred.cancel(cause);
    }

    @Override
    public kotlinx.coroutines.DisposableHandle P(kotlin.jvm.functions.Function1 handler) {
        return deferred.invokeOnCompletion(handler);
    }
}
