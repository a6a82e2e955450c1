// Stand-in for the camera plugin's Pigeon ProxyApi registrar: its codec and the instances the UI side created.
package camerax;

import java.util.HashMap;
import java.util.Map;
import messaging.MessageCodec;

public final class PigeonRegistrar {
    /** Instances by the identifier the UI side chose when constructing them. */
    public final Map<Object, Object> instances = new HashMap<>();
    private final MessageCodec codec = new PigeonCodec(1);

    public MessageCodec getCodec() {
        return codec;
    }
}
