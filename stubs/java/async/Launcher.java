// Stand-in for kotlinx.coroutines.BuildersKt.launch, under the name the merged code uses.
package async;

public class Launcher {
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context,
            kotlin.jvm.functions.Function2 block, int mask) {
        // The mask is ignored here, and start is always DEFAULT.
        return kotlinx.coroutines.BuildersKt.launch(scope,
                context == null ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context,
                kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }
}
