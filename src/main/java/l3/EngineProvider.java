/*
 * getValue yields the engine untyped; callers cast it as needed.
 */
package l3;

/** Holds the text-recognition engine. */
public interface EngineProvider {
    Object getValue();
}
