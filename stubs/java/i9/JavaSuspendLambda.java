// Stand-in for kotlin.coroutines.jvm.internal.SuspendLambda (i = create, k = invokeSuspend) as Kotlin code can extend it (the stdlib class is internal); i9.g_2 finishes it.
package i9;

public abstract class JavaSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements g9.c_2, app.coroutines.Continuation, coroutine.SuspendContinuation, coroutines.Resumable {
    public JavaSuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    public abstract g9.c_2 i(g9.c_2 completion, Object value);

    public abstract Object k(Object result);

    @Override
    public kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return i(adapt(completion), value);
    }

    /** The completion as the alias type: kotlinx hands over its own continuations. */
    public static g9.c_2 adapt(kotlin.coroutines.Continuation completion) {
        if (completion == null || completion instanceof g9.c_2) {
            return (g9.c_2) completion;
        }
        return new g9.c_2() {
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
