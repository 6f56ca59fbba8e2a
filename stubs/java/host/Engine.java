// Stand-in for Flutter's FlutterEngine: holds the plug-ins and an in-process messenger; the host (console, tests) plays the Dart side.
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import activity.ActivityBinding;
import activity.ActivityHook;
import flutter.binding.EngineBinding;
import flutter.binding.EnginePlugin;
import io.flutter.embedding.engine.renderer.l_2;
import messaging.Messenger;
import registry.Registry;

/**
 * Platform side: {@link #setMessageHandler} and {@link #send} (the messenger). Dart side:
 * {@link #callMethod} and {@link #sendFromDart} deliver on the main looper and return the
 * {@link Answer}; what the app sends to Dart goes to every {@link DartListener}.
 */
public class Engine implements Messenger {
    public final Context context;
    public final l_2 renderer = new l_2();
    public final Registry registry = new Registry();
    private final Map<String, s8.c_2> handlers = new ConcurrentHashMap<>();
    private final List<DartListener> dartListeners = new CopyOnWriteArrayList<>();
    private final List<EnginePlugin> plugins = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EngineBinding binding;
    private ActivityBinding activityBinding;

    public Engine(Context context) {
        this.context = context;
        this.binding = new EngineBinding(context, this, registry, renderer);
    }

    @Override
    public void setMessageHandler(String channel, s8.c_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, s8.b_2 reply) {
        // With no listener the reply is never called, and with several listeners each may call it;
        // in Flutter a channel without a Dart handler gets a null reply.
        for (DartListener listener : dartListeners) {
            listener.onMessage(channel, message, reply);
        }
    }

    /** Adds a plug-in: it gets its binding, and the activity if it wants one and there is one. */
    public void addPlugin(EnginePlugin plugin) {
        // A plug-in whose class is already present is added and attached again here;
        // FlutterEngine's registry skips such a second plug-in.
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityHook) {
            ((ActivityHook) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public List<EnginePlugin> getPlugins() {
        return plugins;
    }

    public void attachToActivity(Activity activity) {
        activityBinding = new ActivityBinding(activity);
        for (EnginePlugin plugin : plugins) {
            if (plugin instanceof ActivityHook) {
                ((ActivityHook) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    /** Offers an activity result to the plug-ins; true if one took it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return activityBinding != null && activityBinding.onActivityResult(requestCode, resultCode, data);
    }

    /** Detaches the activity and then every plug-in. */
    public void destroy() {
        for (EnginePlugin plugin : plugins) {
            if (activityBinding != null && plugin instanceof ActivityHook) {
                ((ActivityHook) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
        for (EnginePlugin plugin : plugins) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
        handlers.clear();
    }

    /** Calls a channel method as Dart would. */
    public Answer callMethod(String channel, String method, Object arguments) {
        return sendFromDart(channel, new s8.n_2(method, arguments));
    }

    /** Sends a message to a channel as Dart would; a channel without a handler answers null. */
    public Answer sendFromDart(final String channel, final Object message) {
        final Answer answer = new Answer();
        mainHandler.post(() -> {
            s8.c_2 handler = handlers.get(channel);
            if (handler == null) {
                answer.h(null);
            } else {
                handler.c(message, answer);
            }
        });
        return answer;
    }

    public void addDartListener(DartListener listener) {
        dartListeners.add(listener);
    }

    public void removeDartListener(DartListener listener) {
        dartListeners.remove(listener);
    }

    /** Sees what the app sends to Dart; a method call arrives as an s8.n_2. reply may be null. */
    public interface DartListener {
        void onMessage(String channel, Object message, s8.b_2 reply);
    }
}
