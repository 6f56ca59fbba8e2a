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

    public final int kind;
    public final ScannerPlugin session;

    public ScannerDiscoveryHandler(ScannerPlugin session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    DiscoveredDevice device = (DiscoveredDevice) value;
                    ScannerPlugin session = this.session;
                    Integer requestId = session.requestId;
                    if (requestId == null) {
                        return Unit.INSTANCE;
                    }
                    int discoveryId = requestId.intValue();
                    session.devices.put(device.getDeviceId(), device);
                    Pair[] pairs = new Pair[7];
                    pairs[0] = new Pair("type", "device");
                    Integer discoveryId2 = Integer.valueOf(discoveryId);
                    pairs[1] = new Pair("discoveryId", discoveryId2);
                    String deviceId = device.getDeviceId();
                    pairs[2] = new Pair("id", deviceId);
                    String name = device.getName();
                    pairs[3] = new Pair("name", name);
                    String advertisementName = device.getAdvertisementName();
                    pairs[4] = new Pair("advertisementName", advertisementName);
                    Integer rssi = device.getRssi();
                    pairs[5] = new Pair("rssi", rssi);
                    Boolean connectable = device.getConnectable();
                    pairs[6] = new Pair("connectable", connectable);
                    session.sendEvent(pairs);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    DiscoveryFailure failure = (DiscoveryFailure) value;
                    ScannerPlugin session = this.session;
                    Integer requestId = session.requestId;
                    if (requestId == null) {
                        return Unit.INSTANCE;
                    }
                    int discoveryId = requestId.intValue();
                    session.requestId = null;
                    Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair("type", "error");
                    Integer discoveryId2 = Integer.valueOf(discoveryId);
                    pairs[1] = new Pair("discoveryId", discoveryId2);
                    String message = "" + failure.getCode() + "";
                    pairs[2] = new Pair("message", message);
                    session.sendEvent(pairs);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SessionFailure failure = (SessionFailure) value;
                    String deviceId = failure.getDeviceId();
                    ScannerPlugin session = this.session;
                    if (Intrinsics.areEqual(deviceId, session.connectingDeviceId)) {
                        session.lastTransportIssue = failure.getIssue();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
