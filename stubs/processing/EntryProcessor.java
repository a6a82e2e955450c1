// Stand-in for a library graph entry processor: processes one map entry between two nodes.
package processing;

import java.util.Map;

import elements.Element;
import nodes.Node;

public interface EntryProcessor {
    void process(Element first, Element second, Node origin, Node target, Map.Entry entry);
}
