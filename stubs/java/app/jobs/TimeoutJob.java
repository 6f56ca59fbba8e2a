// Stand-in for kotlinx.coroutines.Deferred, under the name the merged code uses.
package app.jobs;

public class TimeoutJob implements AsyncResult, async.AsyncResult, async.DeviceFlow {
    public final kotlinx.coroutines.Deferred<Object> deferred;

    public TimeoutJob(kotlinx.coroutines.Deferred<Object> deferred) {
        this.deferred = deferred;
    }

    @Override
    public kotlinx.coroutines.DisposableHandle onCompletion(kotlin.jvm.functions.Function1 handler) {
        return deferred.invokeOnCompletion(handler);
    }
}
