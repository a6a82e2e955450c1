// Stand-in for Play services' continueWith listener: runs a continuation on an executor and completes the next task.
package tasks;

import java.util.concurrent.Executor;

public final class ContinuationListener implements TaskListener {
    private final Executor executor;
    private final TaskContinuation continuation;
    private final PendingTask<Object> completion;

    public ContinuationListener(Executor executor, TaskContinuation continuation, PendingTask<Object> completion) {
        this.executor = executor;
        this.continuation = continuation;
        this.completion = completion;
    }

    @Override
    public void onComplete(PendingTask<?> task) {
        executor.execute(() -> {
            try {
                completion.complete(continuation.then(task));
            } catch (Exception e) {
                completion.fail(e);
            }
        });
    }
}
