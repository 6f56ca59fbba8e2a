// Stand-in for kotlinx.coroutines.CoroutineScope, under the name the merged code uses.
package app.jobs;

public interface CoroutineScope extends kotlinx.coroutines.CoroutineScope {
}
