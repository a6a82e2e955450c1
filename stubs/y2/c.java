// Stand-in for Guava's ListenableFuture: a Future that runs listeners once done.
package y2;

public interface c<V> extends java.util.concurrent.Future<V> { void addListener(Runnable listener, java.util.concurrent.Executor executor); }
