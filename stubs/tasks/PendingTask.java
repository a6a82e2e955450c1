// Stand-in for Play services' Task: a result or exception set once, with listeners run on completion.
package tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class PendingTask<T> {
    /** Waiting listeners; guarded by the list itself, which also guards the completion state. */
    public final List<TaskListener> listeners = Collections.synchronizedList(new ArrayList<>());
    private boolean done;
    private T result;
    private Exception exception;

    /**
     * Neither this nor fail checks done, so a second completion just replaces the stored value,
     * whereas Play services' TaskCompletionSource throws IllegalStateException for an already
     * completed task.
     */
    public void complete(T value) {
        synchronized (listeners) {
            result = value;
            done = true;
        }
        notifyListeners();
    }

    public void fail(Exception e) {
        synchronized (listeners) {
            exception = e;
            done = true;
        }
        notifyListeners();
    }

    public T getResult() {
        synchronized (listeners) {
            return result;
        }
    }

    /** Null unless the task failed. */
    public Exception getException() {
        synchronized (listeners) {
            return exception;
        }
    }

    /** Once complete, runs and removes every waiting listener (each runs once); before that, does nothing. */
    public void notifyListeners() {
        List<TaskListener> ready;
        synchronized (listeners) {
            if (!done) return;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener listener : ready) listener.onComplete(this);
    }

    public PendingTask<T> addSuccessListener(Executor executor, SuccessListener listener) {
        listeners.add(task -> {
            if (getException() == null) executor.execute(() -> listener.onSuccess(getResult()));
        });
        notifyListeners();
        return this;
    }

    public PendingTask<T> addFailureListener(Executor executor, FailureListener listener) {
        listeners.add(task -> {
            Exception e = getException();
            if (e != null) executor.execute(() -> listener.onFailure(e));
        });
        notifyListeners();
        return this;
    }
}
