// Stand-in for Play services' internal task-completion listener.
package tasks;

public interface TaskListener {
    void onComplete(PendingTask<?> task);
}
