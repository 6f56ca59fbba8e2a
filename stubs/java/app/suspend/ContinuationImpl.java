// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (create with its arguments swapped), under the name the merged code uses.
package app.suspend;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.SuspendLambda implements g9.c_2, app.coroutines.Continuation, coroutine.SuspendContinuation, coroutines.Resumable {
    public ContinuationImpl(int arity, app.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public abstract app.coroutines.Continuation create(app.coroutines.Continuation completion, Object value);

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create((app.coroutines.Continuation) completion, value);
    }
}
