// Stand-in for kotlinx.coroutines' DispatchedContinuation: resumes the wrapped continuation through a dispatcher.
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

    @Override
    public void resumeWith(Object result) {
        dispatcher.dispatch(getContext(), () -> continuation.resumeWith(result));
    }
}
