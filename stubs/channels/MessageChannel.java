// Stand-in for Flutter's BasicMessageChannel: a named channel whose handler is bound on the messenger.
package channels;

import messaging.BinaryMessenger;
import messaging.MessageCodec;

public final class MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    /** taskQueue and flags are accepted for the caller's shape: delivery is in process, on the sender's thread. */
    public MessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Binds handler under this channel's name; null clears it. */
    public void setMessageHandler(MessageHandler handler) {
        messenger.setMessageHandler(name, codec, handler);
    }
}
