// Stand-in for Play services' TaskCompletionSource.
package tasks;

public final class TaskSource<T> {
    public final PendingTask<T> task = new PendingTask<>();

    public void setResult(T result) {
        task.complete(result);
    }

    public void setException(Exception e) {
        task.fail(e);
    }
}
