// Stand-in for Kotlin's BaseContinuationImpl: a continuation that keeps the continuation it completes.
package continuations;

import coroutines.Continuation;

public abstract class BaseContinuationImpl implements Continuation {
    public final Continuation completion;

    protected BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }
}
