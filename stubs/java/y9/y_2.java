// Stand-in for kotlinx.coroutines.CoroutineScope, under the name the merged code uses.
package y9;

public interface y_2 extends kotlinx.coroutines.CoroutineScope {
}
