// Stand-in for kotlinx.coroutines.Deferred (onCompletion = invokeOnCompletion), under the name the merged code uses.
package app.jobs;

public interface AsyncResult {
    kotlinx.coroutines.DisposableHandle onCompletion(kotlin.jvm.functions.Function1 handler);
}
