// Stand-in for kotlinx.coroutines' DispatchedContinuation: a continuation paired with the dispatcher that runs it.
package dispatchinternal;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import dispatch.CoroutineDispatcher;

public final class DispatchedContinuation implements Continuation {
    public final CoroutineDispatcher dispatcher;
    public final Continuation continuation;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }
}
