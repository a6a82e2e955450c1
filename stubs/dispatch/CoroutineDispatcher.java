// Stand-in for kotlinx.coroutines' CoroutineDispatcher: the interceptor that runs resumptions.
package dispatch;

import coroutines.ContinuationInterceptor;

/**
 * Empty, unlike kotlinx's, which declares dispatch and intercepts continuations.
 */
public abstract class CoroutineDispatcher implements ContinuationInterceptor {
}
