// Stand-in for the Kotlin runtime's wrapper continuation of an unintercepted coroutine start.
package adapters;

import continuations.ContinuationImpl;
import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class ContinuationAdapter extends ContinuationImpl {
    public ContinuationAdapter(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
