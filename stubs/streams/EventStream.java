// Stand-in for the UI engine's event sink (Flutter's EventChannel.EventSink).
package streams;

public interface EventStream {
    void send(Object event);
}
