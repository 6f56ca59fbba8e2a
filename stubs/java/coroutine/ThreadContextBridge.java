// Stand-in for kotlinx.coroutines.internal.ThreadContextKt (reached from Java, as Kotlin may not call it), under the name the merged code uses.
package coroutine;

public final class ThreadContextBridge {
    private ThreadContextBridge() {
    }

    public static Object update(kotlin.coroutines.CoroutineContext context, Object countOrElement) {
        return kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restore(kotlin.coroutines.CoroutineContext context, Object oldState) {
        kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
