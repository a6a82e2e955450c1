// Stand-in for a library's default product of a kind-switched provider: the fallback value.
package defaults;

public final class DefaultState {
}
