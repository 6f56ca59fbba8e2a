/*
 * Implements a Kotlin suspend lambda taking a scope and a continuation. create copies it for a new
 * completion, and invoke runs that copy at once. invokeSuspend closes the session without ever
 * suspending, so the coroutine finishes in its first step and returns Unit.
 */
package plugins;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** The clean-up coroutine MainActivity launches when it is destroyed: the scanner session stops discovery and closes. */
public final class SessionTask extends SuspendLambda implements Function2<Object, Continuation<? super Unit>, Object> {
    public final ScannerSession session;
    public final int kind;

    @SuppressWarnings("unchecked")
    public SessionTask(ScannerSession session, Continuation<?> completion, int kind) {
        // Arity 2 tells the coroutine machinery that this lambda takes one argument plus its
        // continuation.
        super(2, (Continuation<Object>) completion);
        this.session = session;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new SessionTask(session, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Unit> completion) {
        // Each invocation builds a fresh instance, so separate launches do not share coroutine
        // state.
        return ((SessionTask) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        // Rethrows a failure passed in by the resuming side before any work is done; on a normal
        // start the value is Unit.
        ResultKt.throwOnFailure(result);
        session.closeSession();
        return Unit.INSTANCE;
    }
}
