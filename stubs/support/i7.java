// Stand-in for concurrent-futures' CallbackToFutureAdapter.getFuture: a future finished by a resolver's completer.
package support;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class i7 {
    /** Binds a completer to a new future and hands it to the resolver; a throwing resolver fails the future. */
    @SuppressWarnings("unchecked")
    public static <T> ListenableFuture<T> a(Resolver<T> resolver) {
        // A completer dropped without finishing leaves this future pending for good, unlike
        // concurrent-futures, which fails the future once the completer is garbage-collected.
        n0.i_2 completer = new n0.i_2();
        try {
            // The resolver's return value is discarded, whereas the library keeps it as a tag
            // shown in the future's toString.
            resolver.a(completer);
        } catch (Exception e) {
            completer.c(e);
        }
        return (ListenableFuture<T>) (ListenableFuture<?>) completer.b;
    }

    public static class F<V> implements ListenableFuture<V> {
        private boolean done;
        private V value;
        private Throwable error;
        private final List<Runnable> listeners = new ArrayList<>();

        /** Finishes with v or, if t is non-null, with t; false if already finished. Listeners then run. */
        public boolean set(V v, Throwable t) {
            List<Runnable> pending;
            synchronized (this) {
                if (done) return false;
                done = true;
                value = v;
                error = t;
                notifyAll();
                pending = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (Runnable r : pending) r.run();
            return true;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            Runnable post = () -> executor.execute(listener);
            synchronized (this) {
                if (!done) {
                    listeners.add(post);
                    return;
                }
            }
            post.run();
        }

        @Override
        public boolean cancel(boolean mayInterrupt) { return set(null, new CancellationException()); }

        @Override
        public synchronized boolean isCancelled() { return error instanceof CancellationException; }

        @Override
        public synchronized boolean isDone() { return done; }

        @Override
        public synchronized V get() throws InterruptedException, ExecutionException {
            while (!done) wait();
            return result();
        }

        @Override
        public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            long end = System.nanoTime() + unit.toNanos(timeout);
            while (!done) {
                long left = end - System.nanoTime();
                if (left <= 0) throw new TimeoutException();
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
            return result();
        }

        private V result() throws ExecutionException {
            if (error instanceof CancellationException) throw (CancellationException) error;
            if (error != null) throw new ExecutionException(error);
            return value;
        }
    }
}
