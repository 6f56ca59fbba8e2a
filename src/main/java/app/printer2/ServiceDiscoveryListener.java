/*
 * Network service discovery callback that resolves each found service, but only while the
 * session's current generation still matches the one this listener was created with. Each resolve
 * gets its own listener sharing the same session, generation and result map, and other discovery
 * events are ignored.
 */
package app.printer2;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.notify.NsdSession;

public final class ServiceDiscoveryListener  implements NsdManager.DiscoveryListener {
    public final NsdSession holder;
    public final int generation;
    public final NsdManager nsdManager;
    /**
     * Shared with the resolve listeners; raw type, so keys and values are unchecked here.
     */
    public final ConcurrentHashMap results;

    public ServiceDiscoveryListener(NsdSession holder, int generation,
                                    NsdManager nsdManager,
                                    ConcurrentHashMap results) {
        this.holder = holder;
        this.generation = generation;
        this.nsdManager = nsdManager;
        this.results = results;
    }

    @Override
    public final void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public final void onServiceFound(NsdServiceInfo info) {
        // 发现会话已更换时忽略旧的结果
        if (((AtomicInteger) holder.currentGeneration).get() != generation) return;
        // Passes the generation on so the resolved result is registered with it.
        ServiceResolveListener resolveListener = new ServiceResolveListener(holder, generation, results);
        nsdManager.resolveService(info, resolveListener);
    }

    @Override
    public final void onServiceLost(NsdServiceInfo info) {
    }

    @Override
    public final void onDiscoveryStopped(String serviceType) {
    }

    @Override
    public final void onStartDiscoveryFailed(String serviceType, int errorCode) {
    }

    @Override
    public final void onStopDiscoveryFailed(String serviceType, int errorCode) {
    }
}
