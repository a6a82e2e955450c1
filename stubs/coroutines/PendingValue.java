// Stand-in for kotlinx.coroutines.Deferred: a value computed asynchronously.
package coroutines;

public interface PendingValue {
    /** The value once completed (Deferred.getCompleted). */
    Object completedValue();
}
