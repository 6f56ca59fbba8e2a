// Stand-in for kotlin.coroutines.Continuation, under the name the merged code uses.
package coroutine;

public interface SuspendContinuation extends kotlin.coroutines.Continuation<Object> {
}
