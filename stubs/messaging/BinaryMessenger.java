// Stand-in for the UI engine's binary messenger (Flutter's BinaryMessenger), in process: routes a message
// to the handler bound under its channel name.
package messaging;

import channels.MessageHandler;
import java.util.HashMap;
import java.util.Map;

public final class BinaryMessenger {
    private final Map<String, MessageHandler> handlers = new HashMap<>();
    /** The codec each bound channel's messages are decoded with. */
    public final Map<String, MessageCodec> codecs = new HashMap<>();

    /** Binds handler to channel; null unbinds. */
    public void setMessageHandler(String channel, MessageCodec codec, MessageHandler handler) {
        if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
        if (handler == null) codecs.remove(channel); else codecs.put(channel, codec);
    }

    /** Delivers message to the channel's handler; an unbound channel replies null. */
    public void send(String channel, Object message, MessageHandler.Reply reply) {
        MessageHandler handler = handlers.get(channel);
        // The handler runs on the sender's thread before send returns, while Flutter's messenger
        // passes messages to the other side asynchronously.
        if (handler == null) reply.reply(null); else handler.onMessage(message, reply);
    }
}
