// Stand-in for the UI engine's event-channel handler (Flutter's EventChannel.StreamHandler).
package channel;

import streams.EventStream;

public interface StreamHandler {
    void onListen(Object arguments, EventStream events);

    void onCancel(Object arguments);
}
