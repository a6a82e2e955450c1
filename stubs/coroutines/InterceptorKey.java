// Stand-in for Kotlin's ContinuationInterceptor.Key.
package coroutines;

public final class InterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }
}
