// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (create with its arguments swapped), under the name the merged code uses.
package coroutineimpl;

public abstract class SuspendBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements g9.c_2, app.coroutines.Continuation, coroutine.SuspendContinuation, coroutines.Resumable {
    public SuspendBlock(int arity, coroutine.SuspendContinuation completion) {
        super(arity, completion);
    }

    public abstract coroutine.SuspendContinuation create(coroutine.SuspendContinuation completion, Object value);

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return create(adapt(completion), value);
    }

    /** The completion as the alias type: kotlinx hands over its own continuations. */
    private static coroutine.SuspendContinuation adapt(kotlin.coroutines.Continuation completion) {
        if (completion == null || completion instanceof coroutine.SuspendContinuation) {
            return (coroutine.SuspendContinuation) completion;
        }
        // This wrapper is no CoroutineStackFrame, so coroutine stack traces end at it, where
        // SuspendLambda keeps the completion's frame.
        return new coroutine.SuspendContinuation() {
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
