// Stand-in for Play services' Continuation: maps a finished task to the next value.
package tasks;

public interface TaskContinuation {
    /** A thrown exception fails the continued task. */
    Object then(PendingTask<?> task) throws Exception;
}
