// Stand-in for Flutter's BasicMessageChannel.MessageHandler: answers one message through its reply.
package channels;

public interface MessageHandler {
    void onMessage(Object message, Reply reply);

    interface Reply {
        void reply(Object message);
    }
}
