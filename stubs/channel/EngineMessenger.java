// Stand-in for the UI engine's in-process messenger: the app registers method channels and event
// streams by name; the UI side (a test or the README example) calls them and listens to them.
package channel;

import calls.ResultCallback;
import java.util.HashMap;
import java.util.Map;
import streams.EventStream;

public final class EngineMessenger {
    private final Map<String, MethodCallHandler> methodHandlers = new HashMap<>();
    private final Map<String, StreamHandler> streamHandlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        if (handler == null) methodHandlers.remove(channel); else methodHandlers.put(channel, handler);
    }

    public void setStreamHandler(String channel, StreamHandler handler) {
        if (handler == null) streamHandlers.remove(channel); else streamHandlers.put(channel, handler);
    }

    /**
     * UI side: sends one call; a channel nobody registered answers notImplemented, and a handler that
     * throws a RuntimeException answers an error (code "error", the exception's message), as the engine does.
     */
    public void invokeMethod(String channel, String method, Map<String, Object> arguments, ResultCallback result) {
        MethodCallHandler handler = methodHandlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), null);
        }
    }

    /** UI side: starts listening to a stream; returns false when no such stream is registered. */
    public boolean listen(String channel, Object arguments, EventStream events) {
        StreamHandler handler = streamHandlers.get(channel);
        if (handler == null) return false;
        // Unlike Flutter's EventChannel, which cancels an active stream before a new listen, a
        // repeated listen here never calls onCancel first.
        handler.onListen(arguments, events);
        return true;
    }

    public void cancel(String channel, Object arguments) {
        StreamHandler handler = streamHandlers.get(channel);
        // Flutter answers an error when no stream is active; here onCancel runs anyway.
        if (handler != null) handler.onCancel(arguments);
    }
}
