// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (create with its arguments swapped), under the name the merged code uses.
package app.suspend;

public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.SuspendLambda implements g9.c_2, app.coroutines.Continuation, coroutine.SuspendContinuation, coroutines.Resumable {
    public ContinuationImpl(int arity, app.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public abstract app.coroutines.Continuation create(app.coroutines.Continuation completion, Object value);

    /**
     * Forwards to the abstract create, where SuspendLambda's own create throws
     * UnsupportedOperationException unless overridden.
     */
    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create(adapt(completion), value);
    }

    /** The completion as the alias type: kotlinx hands over its own continuations. */
    private static app.coroutines.Continuation adapt(kotlin.coroutines.Continuation completion) {
        if (completion == null || completion instanceof app.coroutines.Continuation) {
            return (app.coroutines.Continuation) completion;
        }
        return new app.coroutines.Continuation() {
            @Override
            public kotlin.coroutines.CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}
