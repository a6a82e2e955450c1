// Stand-in for Kotlin's ContinuationInterceptor: the context element stored under InterceptorKey.
package coroutines;

/**
 * Lacks Kotlin's interceptContinuation; only the key is provided.
 */
public interface ContinuationInterceptor extends CoroutineContext.Element {
    @Override
    default CoroutineContext.Key<?> getKey() {
        return InterceptorKey.INSTANCE;
    }
}
