// Stand-in for kotlinx.coroutines' CoroutineDispatcher: the interceptor that runs resumptions.
package dispatch;

import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;

public abstract class CoroutineDispatcher implements ContinuationInterceptor {
    /** Runs block, on whatever thread this dispatcher uses. */
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
