// Stand-in for kotlinx.coroutines top-level builders (launch, async, delay, awaitAll, runBlocking, cancel), under the name the merged code uses.
package y9;

public class c0_2 {
    public static kotlinx.coroutines.Job v(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope,
                context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    public static kotlinx.coroutines.Deferred e(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.async(scope,
                context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                start == null ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }

    public static Object j(long timeMillis, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }

    /** delay for a caller that passes its continuation itself (Kotlin sees the form above as suspend). */
    public static Object j(long timeMillis, g9.c_2 continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }

    public static Object t(java.util.Collection deferreds, kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.AwaitKt.awaitAll(deferreds, continuation);
    }

    /** awaitAll for a caller that passes its continuation itself. */
    public static Object t(java.util.Collection deferreds, g9.c_2 continuation) {
        return kotlinx.coroutines.AwaitKt.awaitAll(deferreds, continuation);
    }

    /** Declares no checked exception, as Kotlin callers see runBlocking; an interrupt is thrown on unchanged. */
    public static Object z(kotlin.jvm.functions.Function2 block) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw c0_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    public static void h(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }
}
