/*
 * scan blocks its caller for about SCAN_MS. It raises the counter to start a generation, starts
 * NSD discovery, and submits one port probe per subnet host. It then waits out the scan window,
 * stops discovery, and returns the collected devices sorted. The listener and the probes report
 * back through the static reportHost and addResolvedService. Both drop results whose generation is
 * no longer the counter's value and write into one shared ConcurrentHashMap keyed "host:port".
 * This lets a probe hit and an NSD result for the same host and port merge into one entry.
 */
package app.notify;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.nsd.NsdManager;

import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.printer2.PrinterPortProbe;
import app.printer2.ServiceDiscoveryListener;
import app.printer2.SortComparator;

/**
 * LAN printer search: NSD (mDNS) discovery of raw-port printer services plus a connect probe of
 * port 9100 on every host of the current network's IPv4 subnet. Each scan runs under a new
 * generation; results of an older generation (a later scan or a stopped search) are dropped.
 */
public final class NsdSession {
    /**
     * The DNS-SD type that discoverServices searches for.
     */
    static final String SERVICE_TYPE = "_pdl-datastream._tcp.";
    /**
     * The length of one scan window, in milliseconds, for both the probes and discovery.
     */
    static final long SCAN_MS = 3000L;

    public final Context context;
    /**
     * generation and currentGeneration refer to this same AtomicInteger, so raising one raises all
     * three.
     */
    public final AtomicInteger counter = new AtomicInteger();
    public final AtomicInteger generation = counter;
    public final AtomicInteger currentGeneration = counter;

    public NsdSession(Context context) {
        this.context = context;
    }

    public List<Map<String, Object>> scan() throws InterruptedException {
        // Each scan gets a new number. Callbacks still running from an earlier scan then fail the
        // generation check and are ignored.
        int gen = counter.incrementAndGet();
        long started = System.nanoTime();
        ConcurrentHashMap<String, Map<String, Object>> found = new ConcurrentHashMap<>();
        NsdManager nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        ServiceDiscoveryListener discovery = null;
        // Without an NsdManager the scan still probes the subnet; it only skips discovery.
        if (nsdManager != null) {
            discovery = new ServiceDiscoveryListener(this, gen, nsdManager, found);
            try {
                nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discovery);
            } catch (RuntimeException e) {
                discovery = null;
            }
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity != null ? connectivity.getActiveNetwork() : null;
        LinkProperties link = network != null ? connectivity.getLinkProperties(network) : null;
        // With no active network or no link properties, no hosts are probed.
        if (link != null) {
            // Up to 32 probes run at once; a /24 submits 253 tasks.
            ExecutorService probes = Executors.newFixedThreadPool(32);
            for (LinkAddress address : link.getLinkAddresses()) {
                if (address.getAddress() instanceof Inet4Address) {
                    for (String host : subnetHosts((Inet4Address) address.getAddress(), address.getPrefixLength())) {
                        probes.execute(new PrinterPortProbe(this, gen, network, host, found));
                    }
                }
            }
            // Waits at most SCAN_MS for probes to finish, then interrupts any still running. Late
            // results are still possible until the counter moves on.
            probes.shutdown();
            probes.awaitTermination(SCAN_MS, TimeUnit.MILLISECONDS);
            probes.shutdownNow();
        }
        // The time left of the window after probing. If probing took 1200 ms, discovery runs
        // another 1800 ms; if it used up the whole window, there is no sleep.
        long left = SCAN_MS - TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - started);
        if (discovery != null && left > 0) {
            Thread.sleep(left);
        }
        if (discovery != null) {
            try {
                nsdManager.stopServiceDiscovery(discovery);
            } catch (RuntimeException ignored) {
            }
        }
        // Copies the devices after discovery has stopped, so the returned list is fixed.
        ArrayList<Map<String, Object>> list = new ArrayList<>(found.values());
        list.sort(new SortComparator(0));
        return list;
    }

    /** The other hosts of the address's subnet; subnets wider than /24 are searched as their /24. */
    static List<String> subnetHosts(Inet4Address own, int prefixLength) {
        byte[] bytes = own.getAddress();
        int ip = ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
        // Math.max widens the prefix to at least 24: a /16 address searches only its own /24.
        int prefix = Math.max(prefixLength, 24);
        ArrayList<String> hosts = new ArrayList<>();
        // /31 and /32 leave no hosts to probe, and the subtraction below would give nothing
        // useful.
        if (prefix >= 31) {
            return hosts;
        }
        int mask = -1 << (32 - prefix);
        int base = ip & mask;
        int count = 1 << (32 - prefix);
        for (int i = 1; i < count - 1; i++) {
            int host = base + i;
            if (host != ip) {
                // Unsigned shifts rebuild the dotted form even when the top bit of the int is set.
                hosts.add(((host >>> 24) & 0xFF) + "." + ((host >>> 16) & 0xFF) + "." + ((host >>> 8) & 0xFF) + "." + (host & 0xFF));
            }
        }
        return hosts;
    }

    /** Records a host whose printer port answered, unless the scan is stale or the host is known. */
    public static void reportHost(NsdSession session, int gen, ConcurrentHashMap<String, Map<String, Object>> found, String host, int port, String name) {
        if (session.counter.get() != gen) {
            return;
        }
        // putIfAbsent keeps an entry already there, so a probe never overwrites an NSD name.
        found.putIfAbsent(host + ":" + port, device(host, port, name));
    }

    /** Records a resolved NSD service; its advertised name replaces a probe's entry for the host. */
    public static void addResolvedService(NsdSession session, int gen, ConcurrentHashMap<String, Map<String, Object>> found, String host, int port, String name) {
        if (session.counter.get() != gen) {
            return;
        }
        // put replaces a probe's entry. A null NSD name is stored as an empty string.
        found.put(host + ":" + port, device(host, port, name == null ? "" : name));
    }

    /**
     * The map shape each found device gets; transport is always "tcp".
     */
    static Map<String, Object> device(String host, int port, String name) {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("name", name);
        device.put("address", host);
        device.put("port", Integer.valueOf(port));
        device.put("transport", "tcp");
        return device;
    }
}
