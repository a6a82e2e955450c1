// Stand-in for CameraX's encoder ByteBufferInput: its state and observers.
package h0;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class w_2 {
    public final Map<J.x0_2, Executor> i = new LinkedHashMap<>();
    public Object j;
}
