// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine, under the name the merged code uses.
package y9;

public class v1_2 implements kotlin.coroutines.Continuation<Object>, kotlinx.coroutines.CoroutineScope {
    public final kotlin.coroutines.Continuation uCont;
    private final kotlin.coroutines.CoroutineContext context;

    public v1_2(kotlin.coroutines.Continuation uCont, kotlin.coroutines.CoroutineContext context) {
        this.uCont = uCont;
        this.context = context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return context;
    }

    @Override
    public void resumeWith(Object result) {
        uCont.resumeWith(result);
    }
}
