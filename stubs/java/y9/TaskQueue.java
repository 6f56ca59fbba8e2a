// Stand-in for kotlinx.coroutines' task queue (enqueue a task), under the name the dispatch task's default branch uses.
package y9;

public interface TaskQueue {
    void enqueue(z9.TaskArgument task);
}
