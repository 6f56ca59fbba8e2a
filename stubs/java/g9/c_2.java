// Stand-in for kotlin.coroutines.Continuation, under the name the merged code uses.
package g9;

public interface c_2 extends kotlin.coroutines.Continuation<Object> {
}
