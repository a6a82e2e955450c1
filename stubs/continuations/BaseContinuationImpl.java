// Stand-in for Kotlin's BaseContinuationImpl: a continuation that hands its result on to completion.
package continuations;

import coroutines.Continuation;

public abstract class BaseContinuationImpl implements Continuation {
    public final Continuation completion;

    protected BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    @Override
    public void resumeWith(Object result) {
        completion.resumeWith(result);
    }
}
