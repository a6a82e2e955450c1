// Stand-in for Kotlin's ContinuationImpl: a base continuation with its own context and a cached interception.
package continuations;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public abstract class ContinuationImpl extends BaseContinuationImpl {
    private final CoroutineContext context;
    /** Set by CoroutineUtils.intercepted on first use. */
    public Continuation intercepted;

    protected ContinuationImpl(Continuation completion, CoroutineContext context) {
        super(completion);
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
