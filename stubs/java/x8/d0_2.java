// Stand-in for the camera plug-in's pigeon proxy-API registrar, under the name the merged code uses: main-thread runner a, identifier b, instance manager c, codec.
package x8;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class d0_2 {
  public final MainThread a = new MainThread();
  public long b;
  public final InstanceManager c = new InstanceManager();
  private final messaging.MessageCodec codec = new codec.StandardMessageCodec(1);

  public messaging.MessageCodec getCodec() {
    return codec;
  }

  /** Runs tasks on the main thread. */
  public static final class MainThread {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void t(Runnable task) {
      handler.post(task);
    }
  }

  /** Instances by identifier. */
  public static final class InstanceManager {
    public final Map<Long, Object> instances = new ConcurrentHashMap<>();

    /** Adds an instance created on the Dart side. */
    public void a(long identifier, Object instance) {
      instances.put(identifier, instance);
    }
  }
}
