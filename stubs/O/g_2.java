// Stand-in for CameraX's Futures utility: callbacks on completion and non-cancelling followers.
package O;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class g_2 {
    /** Once the future completes, runs onSuccess or onFailure (with the cause) on the executor. */
    public static void a(ListenableFuture<?> future, FutureCallback<Object> callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(value);
        }, executor);
    }

    /** A future completing like the given one; cancelling it leaves the given one alone. */
    public static ListenableFuture<Object> e(ListenableFuture<?> future) {
        return support.i7.a(completer -> {
            a(future, new FutureCallback<Object>() {
                public void onSuccess(Object value) { completer.a(value); }
                public void onFailure(Throwable t) { completer.c(t); }
            }, Runnable::run);
            return "nonCancellationPropagating[" + future + "]";
        });
    }
}
