/*
 * Connects the engine and activity lifecycles for the file selector. The engine binding is kept
 * for its messenger. On activity attach, a holder that wraps the activity binding is created and
 * registered with that messenger through ApiRegistrar. Both detach callbacks only clear the
 * holder's activity binding and keep the holder itself, and a reattach after a config change
 * reuses that holder.
 */
package fileselector.plugin;

import activity.ActivityBinding;
import activity.ActivityHook;

import bindings.ActivityBindingHolder;

import flutter.binding.EngineBinding;
import flutter.binding.EnginePlugin;

import messaging.Messenger;

public class FileSelectorAndroidPlugin implements EnginePlugin, ActivityHook {
    public EngineBinding pluginBinding;
    public ActivityBindingHolder delegate;

    @Override
    public final void onAttachedToEngine(EngineBinding binding) {
        pluginBinding = binding;
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        pluginBinding = null;
    }

    @Override
    public final void onAttachedToActivity(ActivityBinding activityPluginBinding) {
        delegate = new ActivityBindingHolder(activityPluginBinding, 10);
        ApiRegistrar registrar = HostApi.registrar;
        Messenger messenger = pluginBinding.messenger;

        // Throws NullPointerException before registration if HostApi.registrar is null.
        registrar.getClass();
        ApiRegistrar.register(messenger, delegate);
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        final ActivityBindingHolder holder = delegate;
        if (holder != null) {
            holder.activityBinding = null;
        }
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityBinding activityPluginBinding) {
        // delegate is never reset to null, so a new holder is created and registered here only
        // when activity attach has never run.
        final ActivityBindingHolder holder = delegate;
        if (holder != null) {
            holder.activityBinding = activityPluginBinding;
            return;
        }
        final ActivityBindingHolder newHolder = new ActivityBindingHolder(activityPluginBinding, 10);
        this.delegate = newHolder;
        ApiRegistrar registrar = HostApi.registrar;
        Messenger messenger = pluginBinding.messenger;

        registrar.getClass();
        ApiRegistrar.register(messenger, newHolder);
    }

    @Override
    public final void onDetachedFromActivity() {
        final ActivityBindingHolder holder = delegate;
        if (holder != null) {
            holder.activityBinding = null;
        }
    }
}
