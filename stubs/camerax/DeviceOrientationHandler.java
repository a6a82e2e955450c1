// Stand-in for the camera plugin's DeviceOrientationManager channel handlers; kind follows the channel order
// (0 constructor, 1 start listening, 2 stop listening, 3 display rotation, 4 UI orientation).
package camerax;

import channels.MessageHandler;
import java.util.Collections;
import java.util.List;

public final class DeviceOrientationHandler implements MessageHandler {
    private final PigeonApi api;
    private final int kind;

    public DeviceOrientationHandler(PigeonApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    /** message is [identifier]: the new instance's for kind 0, else the instance's to call. Replies [result]. */
    @Override
    public void onMessage(Object message, Reply reply) {
        Object id = ((List<?>) message).get(0);
        Object self = api.registrar.instances.get(id);
        Object result = null;
        try {
            switch (kind) {
                case 0: api.registrar.instances.put(id, api.newDeviceOrientationManager()); break;
                case 1: api.startListeningForDeviceOrientationChange(self); break;
                case 2: api.stopListeningForDeviceOrientationChange(self); break;
                case 3: result = api.getDefaultDisplayRotation(self); break;
                default: result = api.getUiOrientation(self); break;
            }
        } catch (Throwable e) {
            reply.reply(PigeonApi.wrapError(e));
            return;
        }
        reply.reply(Collections.singletonList(result));
    }
}
