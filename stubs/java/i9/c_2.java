// Stand-in for kotlin.coroutines.jvm.internal.ContinuationImpl (k = invokeSuspend), under the name the merged code uses.
package i9;

public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements g9.c_2, app.coroutines.Continuation, coroutine.SuspendContinuation, coroutines.Resumable {
    public c_2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    public abstract Object k(Object result);

    @Override
    protected Object invokeSuspend(Object result) {
        return k(result);
    }
}
