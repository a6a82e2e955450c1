// Stand-in for Flutter's MessageCodec: names the codec a channel was made with (messages stay objects in process).
package messaging;

public interface MessageCodec {
}
