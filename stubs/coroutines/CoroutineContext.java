// Stand-in for Kotlin's CoroutineContext: elements looked up by key.
package coroutines;

/**
 * Kotlin's CoroutineContext also has plus, minusKey and fold; this one has only get.
 */
public interface CoroutineContext {
    /** The element stored under key, or null. */
    <E extends Element> E get(Key<E> key);

    interface Key<E extends Element> {
    }

    /** A single element is a context holding only itself. */
    interface Element extends CoroutineContext {
        Key<?> getKey();

        @Override
        @SuppressWarnings("unchecked")
        default <E extends Element> E get(Key<E> key) {
            return getKey() == key ? (E) this : null;
        }
    }
}
