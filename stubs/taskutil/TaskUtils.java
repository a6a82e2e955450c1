// Stand-in for Play services' Tasks helpers.
package taskutil;

import tasks.PendingTask;

public final class TaskUtils {
    private TaskUtils() {}

    public static <T> PendingTask<T> failedTask(Exception e) {
        PendingTask<T> task = new PendingTask<>();
        task.fail(e);
        return task;
    }
}
