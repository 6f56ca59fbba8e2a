// Stand-in for kotlinx.coroutines' queued task, under the name the dispatch task's default branch uses.
package z9;

public interface TaskArgument extends Runnable {
}
