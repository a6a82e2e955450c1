// Stand-in for CameraX's SessionConfig builder: capture config surfaces and output configs.
package J;

import java.util.ArrayList;
import java.util.List;

public class I0_2 {
    public final OutputConfig b = new OutputConfig();
    public final List<Object> e = new ArrayList<>();
}
