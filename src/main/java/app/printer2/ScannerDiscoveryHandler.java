/*
 * Collects scanner events for a ScannerPlugin, and kind chooses how each value is read: 0 takes
 * discovered devices, 1 takes discovery failures and any other kind takes session failures. Device
 * and discovery-failure events are forwarded only while plugin.requestId holds a discovery id. A
 * failure clears that id, so later devices are dropped until a new id is set. Each branch finishes
 * without suspending and returns Unit.INSTANCE.
 */
package app.printer2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

import com.weltetra.scannersdk.model.DiscoveredDevice;
import com.weltetra.scannersdk.model.DiscoveryFailure;
import com.weltetra.scannersdk.model.SessionFailure;

public final class ScannerDiscoveryHandler implements FlowCollector {

    /**
     * The constructor fixes this for the instance. It selects the branch in emit and therefore the
     * type each value is cast to.
     */
    public final int kind;
    public final ScannerPlugin plugin;

    public ScannerDiscoveryHandler(ScannerPlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    DiscoveredDevice device = (DiscoveredDevice) value;
                    ScannerPlugin plugin = this.plugin;
                    Integer discoveryId = plugin.requestId;
                    if (discoveryId == null) {
                        return Unit.INSTANCE;
                    }
                    // Devices are cached by id, so a device seen again replaces its earlier entry
                    // and still produces a new event.
                    plugin.devices.put(device.getDeviceId(), device);
                    Pair[] pairs = new Pair[7];
                    pairs[0] = new Pair("type", "device");
                    pairs[1] = new Pair("discoveryId", discoveryId);
                    pairs[2] = new Pair("id", device.getDeviceId());
                    pairs[3] = new Pair("name", device.getName());
                    pairs[4] = new Pair("advertisementName", device.getAdvertisementName());
                    pairs[5] = new Pair("rssi", device.getRssi());
                    pairs[6] = new Pair("connectable", device.getConnectable());
                    plugin.sendEvent(pairs);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DiscoveryFailure failure = (DiscoveryFailure) value;
                    ScannerPlugin plugin = this.plugin;
                    Integer discoveryId = plugin.requestId;
                    if (discoveryId == null) {
                        return Unit.INSTANCE;
                    }
                    plugin.requestId = null;
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair("type", "error");
                    pairs[1] = new Pair("discoveryId", discoveryId);
                    pairs[2] = new Pair("message", String.valueOf(failure.getCode()));
                    plugin.sendEvent(pairs);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SessionFailure failure = (SessionFailure) value;
                    ScannerPlugin plugin = this.plugin;
                    // The comparison is null-safe. A session failure for any other device is
                    // ignored, and a match overwrites the issue recorded before.
                    if (Intrinsics.areEqual(failure.getDeviceId(), plugin.connectingDeviceId)) {
                        plugin.lastTransportIssue = failure.getIssue();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
