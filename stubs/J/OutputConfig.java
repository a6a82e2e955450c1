// Stand-in for CameraX's CaptureConfig builder: its surfaces.
package J;

import java.util.ArrayList;
import java.util.List;

public class OutputConfig {
    public final List<Object> k = new ArrayList<>();
}
