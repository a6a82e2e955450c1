// Stand-in for kotlinx.coroutines.CompletableDeferred: a value completed from outside.
package coroutines;

import java.util.concurrent.CancellationException;

public interface CompletableValue {
    void cancel(CancellationException cause);

    boolean completeExceptionally(Throwable exception);

    boolean complete(Object value);
}
