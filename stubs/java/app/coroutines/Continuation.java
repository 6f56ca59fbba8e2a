// Stand-in for kotlin.coroutines.Continuation, under the name the merged code uses.
package app.coroutines;

public interface Continuation extends kotlin.coroutines.Continuation<Object> {
}
