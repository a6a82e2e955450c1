// Stand-in for the camera plugin's Pigeon ProxyApi registrar: its codec and the instances the UI side created.
package camerax;

import java.util.HashMap;
import java.util.Map;
import messaging.MessageCodec;

public final class PigeonRegistrar {
    /** Instances by the identifier the UI side chose when constructing them. */
    public final Map<Object, Object> instances = new HashMap<>();
    private MessageCodec codec;

    public synchronized MessageCodec getCodec() {
        if (codec == null) codec = new PigeonCodec(1);
        return codec;
    }
}
