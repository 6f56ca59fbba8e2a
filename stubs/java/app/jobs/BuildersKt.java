// Stand-in for kotlinx.coroutines.BuildersKt (launch, async) and CompletableDeferredKt, under the name the merged code uses.
package app.jobs;

/**
 * Both builders ignore mask: a null context or start takes the default, while Kotlin's $default
 * bridges choose defaults by the mask bits.
 */
public class BuildersKt {
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope,
                context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    public static TimeoutJob async(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return new TimeoutJob(kotlinx.coroutines.BuildersKt.async(scope,
                context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                start == null ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block));
    }

    public static TimeoutJob completed(Object value) {
        return new TimeoutJob(kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(value));
    }
}
