// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl, under the name the merged code uses.
package resume;

public abstract class BaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl implements g9.c_2, app.coroutines.Continuation, coroutine.SuspendContinuation, coroutines.Resumable {
    public BaseContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
