// Stand-in for com.google.android.gms.tasks.Task with its TaskCompletionSource (Play services Tasks).
package d6;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class Task {
    private final Object lock = new Object();
    private final List<Runnable> onSuccess = new ArrayList<>();
    private final List<Runnable> onFailure = new ArrayList<>();
    private final List<Runnable> onCanceled = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    /** isComplete: finished with a result, a failure or a cancellation. */
    public boolean g() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Returns the stored value in any state; Play services getResult throws if the task is
     * unfinished, failed or canceled.
     */
    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** addOnSuccessListener: the listener is called on executor once the task succeeds. */
    public Task d(Executor executor, OnSuccessListener listener) {
        return add(onSuccess, executor, () -> listener.a(getResult()));
    }

    /** addOnFailureListener: the listener is called on executor once the task fails. */
    public Task c(Executor executor, OnFailureListener listener) {
        return add(onFailure, executor, () -> listener.onFailure(getException()));
    }

    /** addOnCanceledListener: the listener is called on executor once the task is canceled. */
    public Task a(Executor executor, OnCanceledListener listener) {
        return add(onCanceled, executor, listener::onCanceled);
    }

    private Task add(List<Runnable> listeners, Executor executor, Runnable call) {
        Runnable dispatch = () -> executor.execute(call);
        synchronized (lock) {
            if (!complete) {
                listeners.add(dispatch);
                return this;
            }
            if (!endedAs(listeners)) {
                return this;
            }
        }
        dispatch.run();
        return this;
    }

    /** Whether the finished task ended the way these listeners wait for. */
    private boolean endedAs(List<Runnable> listeners) {
        if (listeners == onSuccess) {
            return !canceled && exception == null;
        }
        if (listeners == onFailure) {
            return exception != null;
        }
        return canceled;
    }

    /**
     * Returns false once finished, like trySetResult; TaskCompletionSource.setResult throws on a
     * second completion instead.
     */
    public boolean setResult(Object value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        fire(onSuccess);
        return true;
    }

    /**
     * Accepts null, which leaves the task counted as successful; Play services rejects a null
     * exception.
     */
    public boolean setException(Exception e) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        fire(onFailure);
        return true;
    }

    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        fire(onCanceled);
        return true;
    }

    private void fire(List<Runnable> listeners) {
        List<Runnable> calls;
        synchronized (lock) {
            calls = new ArrayList<>(listeners);
            onSuccess.clear();
            onFailure.clear();
            onCanceled.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
    }
}
