// Stand-in for the Kotlin runtime's wrapper continuation for restricted suspension (empty context).
package adapters;

import continuations.BaseContinuationImpl;
import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;

public final class RestrictedContinuationAdapter extends BaseContinuationImpl {
    /**
     * Unlike the Kotlin runtime, this constructor does not check that the completion's context is
     * empty.
     */
    public RestrictedContinuationAdapter(Continuation completion) {
        super(completion);
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
