// Stand-in for Kotlin's Continuation: a context and a way to resume with a result.
package coroutines;

public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
