// Stand-in for kotlin.coroutines.Continuation, under the name the merged code uses.
package coroutines;

public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
