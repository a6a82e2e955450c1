// Stand-in for a library graph element passed to an entry processor.
package elements;

public interface Element {
}
