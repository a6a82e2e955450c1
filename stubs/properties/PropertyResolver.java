// Stand-in for a system-property resolver (backported fixes): passed, never read.
package properties;

public interface PropertyResolver {
}
