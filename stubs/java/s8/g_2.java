// Stand-in for Flutter's EventChannel.EventSink: success sends one event.
package s8;

public interface g_2 {
    void success(Object event);
}
