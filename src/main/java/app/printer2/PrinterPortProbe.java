/*
 * Probes one host for a TCP listener on port 9100 over a given Android Network and reports it
 * through NsdSession.reportHost when the connect succeeds. If the captured generation no longer
 * matches the session's counter, the probe returns at once, so work queued for an older scan does
 * nothing. The host is reported only if foundHosts has no "host:9100" key yet. Any connect failure
 * or timeout is swallowed.
 */
package app.printer2;

import android.net.Network;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.encoding.Closeables;

import app.notify.NsdSession;

public final class PrinterPortProbe implements Runnable {

    public final NsdSession scanner;
    public final int generation;
    public final Network network;
    public final String host;
    public final ConcurrentHashMap<String, Map<String, Object>> foundHosts;

    public PrinterPortProbe(NsdSession scanner, int generation, Network network, String host,
            ConcurrentHashMap<String, Map<String, Object>> foundHosts) {
        this.scanner = scanner;
        this.generation = generation;
        this.network = network;
        this.host = host;
        this.foundHosts = foundHosts;
    }

    @Override public final void run() {
        Network network = this.network;
        String host = this.host;
        ConcurrentHashMap<String, Map<String, Object>> foundHosts = this.foundHosts;
        NsdSession scanner = this.scanner;
        // skip when the scan generation has changed
        if (((AtomicInteger) scanner.generation).get() != generation) {
            return;
        }
        try {
            Socket probe = new Socket();
            try {
                // Binding sends the socket over this network instead of the process default, and
                // the connect then waits at most 300 ms.
                network.bindSocket(probe);
                probe.connect(new InetSocketAddress(host, 9100), 300);
                if (!foundHosts.containsKey(host + ":9100")) {
                    NsdSession.reportHost(scanner, generation, foundHosts, host, 9100, "");
                }
            } catch (Throwable error) {
                // Closes the socket and hands it the caught error, then rethrows that error to the
                // outer catch, which drops it.
                try {
                    throw error;
                } catch (Throwable closeCause) {
                    Closeables.closeFinally(probe, error);
                    throw closeCause;
                }
            }
            probe.close();
        } catch (Throwable error) {
            // hosts that do not answer are ignored
        }
    }
}
