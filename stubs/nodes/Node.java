// Stand-in for a library graph node passed to an entry processor.
package nodes;

public interface Node {
}
