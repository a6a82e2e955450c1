/*
 * Implementers give up their held resource inside dispose, their only method.
 */
package U2;

/** A session bound to a resource (e.g. the microphone) that must be released. */
public interface DisposableSession {
    void dispose();
}
