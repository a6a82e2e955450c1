// Stand-in for a library listener handed to a registry.
package listeners;

public interface Listener {
}
