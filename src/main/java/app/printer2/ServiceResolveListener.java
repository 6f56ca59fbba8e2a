/*
 * Resolve callback that records a resolved service in the shared results through the session, only
 * when it has an IPv4 host with a readable address and a port from 1 to 65535. Failed resolves are
 * ignored.
 */
package app.printer2;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.concurrent.ConcurrentHashMap;

import app.notify.NsdSession;

public final class ServiceResolveListener  implements NsdManager.ResolveListener {
    public final NsdSession holder;
    public final int generation;
    public final ConcurrentHashMap results;

    public ServiceResolveListener(NsdSession holder, int generation, ConcurrentHashMap results) {
        this.holder = holder;
        this.generation = generation;
        this.results = results;
    }

    @Override
    public final void onResolveFailed(NsdServiceInfo info, int errorCode) {
    }

    @Override
    public final void onServiceResolved(NsdServiceInfo info) {
        // 只登记端口有效的 IPv4 服务
        InetAddress host = info.getHost();
        if (host != null) {
            String s = host.getHostAddress();
            if (s != null) {
                // Reads the host again for the type check; an IPv6 host is skipped.
                if (info.getHost() instanceof Inet4Address) {
                    int p = info.getPort();
                    if (1 <= p && p < 65536) {
                        int p1 = info.getPort();
                        String sn = info.getServiceName();
                        // The generation and map go along with the address, port and name; the
                        // session decides how they are stored.
                        NsdSession.addResolvedService(holder, generation, results, s, p1, sn);
                    }
                }
            }
        }
    }
}
