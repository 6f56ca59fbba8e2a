// Stand-in for kotlinx.coroutines.Job, under the name the merged code uses.
package async;

public interface TaskHandle extends kotlinx.coroutines.Job {
}
