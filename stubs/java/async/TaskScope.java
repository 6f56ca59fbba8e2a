// Stand-in for kotlinx.coroutines.CoroutineScope, under the name the merged code uses.
package async;

public interface TaskScope extends kotlinx.coroutines.CoroutineScope {
}
