// Stand-in for CameraX's SurfaceCombination: streams configured together.
package streams;

import java.util.ArrayList;
import java.util.List;

public final class StreamCombination {
    public final List<StreamConfig> configs = new ArrayList<>();

    public void add(StreamConfig config) {
        configs.add(config);
    }
}
