// Stand-in for two things under one name: Flutter's BasicMessageChannel as the camera pigeon setUps build it, and a CameraX dispatcher that hands an event to a listener on its executor.
package app.print;

import java.util.Map;
import java.util.concurrent.Executor;

public class CameraManagerHolder {
  public final messaging.BinaryMessenger messenger;
  public final String name;
  public final messaging.MessageCodec codec;
  public final Object taskQueue;
  public final int kind;

  public CameraManagerHolder(messaging.BinaryMessenger messenger, String name, messaging.MessageCodec codec, Object taskQueue, int kind) {
    this.messenger = messenger;
    this.name = name;
    this.codec = codec;
    this.taskQueue = taskQueue;
    this.kind = kind;
  }

  /** Message-channel role: sets (or with null removes) the handler of the channel. */
  public void setMessageHandler(s8.c_2 handler) {
    // Passes the handler unwrapped, ignoring codec and taskQueue; Flutter wraps it to decode with
    // the codec and registers it on taskQueue.
    messenger.setMessageHandler(name, handler);
  }

  /** Dispatcher role: runs the entry's listener (key) with the event on the entry's executor (value). */
  public void dispatch(app.source.EntryEvent event, Map.Entry entry) {
    Listener listener = (Listener) entry.getKey();
    ((Executor) entry.getValue()).execute(() -> listener.onEvent(event));
  }

  /** Hears dispatched events. */
  public interface Listener {
    void onEvent(app.source.EntryEvent event);
  }
}
