// Stand-in for Kotlin's Continuation: carries its coroutine context.
package coroutines;

public interface Continuation {
    /**
     * Kotlin's Continuation also declares resumeWith; this stub does not.
     */
    CoroutineContext getContext();
}
