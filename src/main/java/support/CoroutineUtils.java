/*
 * Holds two helpers for the continuation types in this package. intercepted returns the dispatched
 * form of a ContinuationImpl, building it once from the context's interceptor and storing it in
 * the continuation's intercepted field. startUnintercepted calls a two-argument block directly,
 * passing an adapter that wraps the completion, without going through any interceptor.
 */
package support;

import adapters.ContinuationAdapter;
import adapters.RestrictedContinuationAdapter;
import continuations.BaseContinuationImpl;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import coroutines.InterceptorKey;
import dispatch.CoroutineDispatcher;
import dispatchinternal.DispatchedContinuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class CoroutineUtils {
    // Caches the intercepted continuation on the continuation itself on first use.
    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // A continuation that is not a ContinuationImpl comes back unchanged.
        ContinuationImpl it = continuation instanceof ContinuationImpl ? (ContinuationImpl) continuation : null;
        if (it != null) {
            continuation = it.intercepted;
            if (continuation == null) {
                ContinuationInterceptor interceptor =
                        (ContinuationInterceptor) it.getContext().get(InterceptorKey.INSTANCE);
                Continuation result;
                if (interceptor != null) {
                    // The interceptor found under InterceptorKey must be a CoroutineDispatcher;
                    // any other kind makes this cast throw ClassCastException.
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    result = new DispatchedContinuation(dispatcher, it);
                } else {
                    // With no interceptor the continuation itself is stored, so later calls return
                    // it without reading the context again.
                    result = it;
                }
                it.intercepted = result;
                return result;
            }
        }
        return continuation;
    }

    public static Object startUnintercepted(Function2<Object, Object, Object> block, Object receiver, Continuation completion) {
        BaseContinuationImpl baseContinuationImpl;
        Intrinsics.checkNotNullParameter(block, "<this>");
        CoroutineContext context = completion.getContext();
        // The context is compared by identity, so only the EmptyCoroutineContext instance gets the
        // restricted adapter. Every other context gets a ContinuationAdapter that keeps it.
        if (context == EmptyCoroutineContext.INSTANCE) {
            baseContinuationImpl = new RestrictedContinuationAdapter(completion);
            if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        } else {
            baseContinuationImpl = new ContinuationAdapter(completion, context);
        }
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        // Whatever the block returns is passed back unchanged.
        return block.invoke(receiver, baseContinuationImpl);
    }
}
