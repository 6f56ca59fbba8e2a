/*
 * GATT event handler for two owner types, selected by kind. Kind 0 drives a BleConnection through
 * connect, service discovery, channel selection, an MTU request and notify setup. Most kind 0
 * callbacks first compare the reported gatt with the connection's current one, and log and drop
 * late callbacks from a replaced gatt. Failures go to failSetup or failConnect with the platform
 * status or a negative code. Any other kind serves a PrinterProtocol: it appends notification
 * bytes to a shared buffer, wakes waiters, and looks for a fixed service with write and notify
 * characteristics. Most steps log both to Log and to SessionManager.logMessages.
 */
package app.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.util.Log;

import app.camera2.CommandFormatter;
import app.camera2.HandlerHolder;
import app.capture.BufferTask;
import app.print.CancelAction;
import app.transport.PrinterProtocol;

import com.weltetra.scannersdk.adapter.ble.BleManager;
import com.weltetra.scannersdk.jni.ScannerJni;

import fileselector.plugin.ScannerSettingsFactory;

import hardware.PendingSetupStep;

import printer.sdk.util.SystemConstants;

import q9.h_2;

import scanner.session.SessionManager;

import tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class GattCallback extends BluetoothGattCallback {
    /**
     * 0 means owner is a BleConnection. Any other value means owner is a PrinterProtocol, and
     * every cast below depends on this pairing.
     */
    public final int kind;
    public final Object owner;

    public GattCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        switch (this.kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) this.owner;
                byte[] value = characteristic.getValue();
                // A notification that arrives with no value is dropped for the scanner connection.
                if (value != null) {
                    BleConnection.onNotification(bleConnection, gatt, characteristic, value);
                    return;
                }
                return;
            default:
                super.onCharacteristicChanged(gatt, characteristic);
                byte[] received = characteristic.getValue();
                // Null or empty notifications leave the printer buffer untouched and wake nobody.
                if (received == null || received.length <= 0) {
                    return;
                }
                PrinterProtocol printerProtocol = (PrinterProtocol) this.owner;
                // The protocol's monitor guards the buffer, and holding it is required for the
                // notify call below.
                synchronized (printerProtocol) {
                    byte[] pending = ((PrinterProtocol) this.owner).buffer;
                    // Unread bytes are kept in front. With 5 bytes pending and 3 received, merged
                    // is 8 bytes: the old 5 followed by the new 3.
                    if (pending != null && pending.length != 0) {
                        byte[] merged = new byte[received.length + ((PrinterProtocol) this.owner).buffer.length];
                        System.arraycopy(((PrinterProtocol) this.owner).buffer, 0, merged, 0, ((PrinterProtocol) this.owner).buffer.length);
                        System.arraycopy(received, 0, merged, ((PrinterProtocol) this.owner).buffer.length, received.length);
                        ((PrinterProtocol) this.owner).buffer = merged;
                    } else {
                        ((PrinterProtocol) this.owner).buffer = received;
                    }
                    ((PrinterProtocol) this.owner).notify();
                }
                return;
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        switch (this.kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) this.owner;
                GattChannel gattChannel = bleConnection.target;
                // No channel has been selected yet, so no write can belong to this connection.
                if (gattChannel == null) {
                    return;
                }
                BluetoothGattService service = characteristic.getService();
                UUID serviceUuid = service != null ? service.getUuid() : null;
                UUID characteristicUuid = characteristic.getUuid();
                // Only writes to the selected channel's write characteristic count. Writes to
                // other characteristics are ignored without logging.
                if (h_2.a(serviceUuid, gattChannel.serviceUuid) && characteristicUuid.equals(gattChannel.writeUuid)) {
                    BleConnection current = (BleConnection) this.owner;
                    // A callback from a gatt that has since been replaced is logged and dropped,
                    // so it cannot complete or fail the current connection.
                    if (current.gatt != gatt) {
                        String message = "onCharacteristicWrite ignored stale callback device=" + current.address + " status=" + status;
                        try {
                            Log.d("ScannerSdk", message);
                        } catch (Throwable ignored) {
                        }
                        SessionManager.logMessages.add(message);
                        return;
                    }
                    // slotGate.complete reports whether a characteristic write was being tracked.
                    // Only a tracked write can fail the connection below.
                    boolean tracked = current.slotGate.complete(GattTarget.CHARACTERISTIC);
                    BleConnection logged = (BleConnection) this.owner;
                    String writeMessage = "onCharacteristicWrite device=" + logged.address + " generation=" + logged.writeGeneration.get() + " status=" + status + " uuid=" + characteristic.getUuid() + " tracked=" + tracked;
                    try {
                        Log.d("ScannerSdk", writeMessage);
                    } catch (Throwable ignored) {
                    }
                    SessionManager.logMessages.add(writeMessage);
                    // Successful writes and writes that were not tracked stop here after logging.
                    if (!tracked || status == BluetoothGatt.GATT_SUCCESS) {
                        return;
                    }
                    BleConnection failing = (BleConnection) this.owner;
                    int code = status;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        code = -1008;
                    }
                    // The platform status is passed on as the failure code.
                    failing.failConnect(gatt, code, "characteristic write callback failed status=" + status);
                    return;
                }
                return;
            default:
                super.onCharacteristicWrite(gatt, characteristic, status);
                return;
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        int kind = this.kind;
        boolean discovered = false;
        switch (kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) this.owner;
                AtomicInteger generation = bleConnection.writeGeneration;
                BluetoothGatt current = bleConnection.gatt;
                String address = bleConnection.address;
                // Stale state changes from a replaced gatt are only logged, so they neither
                // disconnect nor reset the current connection.
                if (current != gatt) {
                    String message = "onConnectionStateChange ignored stale callback device=" + address + " generation=" + generation.get() + " status=" + status + " newState=" + newState;
                    try {
                        Log.d("ScannerSdk", message);
                    } catch (Throwable ignored) {
                    }
                    SessionManager.logMessages.add(message);
                    return;
                }
                String stateMessage = "onConnectionStateChange device=" + address + " generation=" + generation.get() + " status=" + status + " newState=" + newState;
                try {
                    Log.d("ScannerSdk", stateMessage);
                } catch (Throwable ignored) {
                }
                SessionManager.logMessages.add(stateMessage);
                // Only STATE_CONNECTED and STATE_DISCONNECTED are handled. The connecting and
                // disconnecting states are ignored.
                if (newState != BluetoothProfile.STATE_DISCONNECTED) {
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Cleared on every connect so the first successful notify-descriptor write
                        // of this link can post the ready notice again.
                        bleConnection.readyAnnounced.set(false);
                        String connectedMessage = "BLE connected: ".concat(address);
                        try {
                            Log.d("ScannerSdk", connectedMessage);
                        } catch (Throwable ignored) {
                        }
                        SessionManager.logMessages.add(connectedMessage);
                        try {
                            // A SecurityException, such as a missing Bluetooth connect permission,
                            // is treated the same as discoverServices returning false.
                            discovered = gatt.discoverServices();
                        } catch (SecurityException ignored) {
                        }
                        if (discovered) {
                            return;
                        }
                        // Without service discovery the setup cannot go on, so it fails with code
                        // -1001.
                        bleConnection.failSetup(gatt, -1001, "discoverServices returned false");
                        return;
                    }
                    return;
                }
                // Disconnect path: reset the connection, clear gatt only if it still points here,
                // close the client, then notify BleManager and the native layer with the platform
                // status.
                bleConnection.reset();
                if (bleConnection.gatt == gatt) {
                    bleConnection.gatt = null;
                }
                try {
                    // close errors are swallowed so the disconnect is still reported upward.
                    gatt.close();
                } catch (Throwable ignored) {
                }
                StringBuilder text = new StringBuilder("BLE disconnected: ");
                text.append(address);
                text.append(" platformError=");
                text.append(status);
                String disconnectedMessage = text.toString();
                try {
                    Log.d("ScannerSdk", disconnectedMessage);
                } catch (Throwable ignored) {
                }
                SessionManager.logMessages.add(disconnectedMessage);
                BleManager.INSTANCE.onDisconnected(address, bleConnection);
                ScannerJni.INSTANCE.nativeOnBleDisconnected(address, status);
                return;
            default:
                // Empty block that only acquires and releases the SystemConstants class lock
                // before going on.
                synchronized (SystemConstants.class) {
                }
                super.onConnectionStateChange(gatt, status, newState);
                // Printer disconnect: a drop during connecting is a failure, a drop while active
                // is a disconnect, and in both cases connecting is cleared.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    PrinterProtocol printerProtocol = (PrinterProtocol) this.owner;
                    if (printerProtocol.connecting) {
                        printerProtocol.handleFailure();
                    } else if (printerProtocol.active) {
                        ((PrinterProtocol) this.owner).handleDisconnect();
                    }
                    ((PrinterProtocol) this.owner).connecting = false;
                    return;
                }
                // Unlike kind 0, any intermediate state such as connecting or disconnecting counts
                // as a printer failure.
                if (newState != BluetoothProfile.STATE_CONNECTED) {
                    ((PrinterProtocol) this.owner).handleFailure();
                    return;
                }
                ((PrinterProtocol) this.owner).connecting = false;
                if (gatt.discoverServices()) {
                    return;
                }
                gatt.disconnect();
                gatt.close();
                ((PrinterProtocol) this.owner).handleFailure();
                return;
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        switch (this.kind) {
            case 0:
                BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
                BleConnection bleConnection = (BleConnection) this.owner;
                // Only writes to the CCCD of a characteristic are relevant. Any other descriptor
                // is ignored.
                if (characteristic == null || !h_2.a(descriptor.getUuid(), bleConnection.cccdUuid)) {
                    return;
                }
                GattChannel gattChannel = bleConnection.target;
                if (gattChannel == null) {
                    return;
                }
                BluetoothGattService service = characteristic.getService();
                UUID serviceUuid = service != null ? service.getUuid() : null;
                UUID characteristicUuid = characteristic.getUuid();
                // The CCCD must belong to the selected channel's notify characteristic in its
                // service.
                if (h_2.a(serviceUuid, gattChannel.serviceUuid) && characteristicUuid.equals(gattChannel.notifyUuid)) {
                    BleConnection current = (BleConnection) this.owner;
                    // Stale descriptor callbacks from an older gatt are logged and dropped.
                    if (current.gatt != gatt) {
                        String message = "onDescriptorWrite ignored stale callback device=" + current.address + " status=" + status;
                        try {
                            Log.d("ScannerSdk", message);
                        } catch (Throwable ignored) {
                        }
                        SessionManager.logMessages.add(message);
                        return;
                    }
                    // Marks the tracked descriptor write as finished. Untracked writes are only
                    // logged.
                    boolean tracked = current.slotGate.complete(GattTarget.DESCRIPTOR);
                    BleConnection logged = (BleConnection) this.owner;
                    String writeMessage = "onDescriptorWrite device=" + logged.address + " generation=" + logged.writeGeneration.get() + " status=" + status + " uuid=" + descriptor.getUuid() + " tracked=" + tracked;
                    try {
                        Log.d("ScannerSdk", writeMessage);
                    } catch (Throwable ignored) {
                    }
                    SessionManager.logMessages.add(writeMessage);
                    if (tracked) {
                        BleConnection ready = (BleConnection) this.owner;
                        int code = status;
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            // The compareAndSet lets only the first successful descriptor write
                            // per connection post the ready notice. readyAnnounced is set back to false
                            // on the next connect.
                            if (ready.readyAnnounced.compareAndSet(false, true)) {
                                int readyGeneration = ready.writeGeneration.get();
                                // The generation is captured now, and CallbackTask compares it
                                // again when it runs on the callback handler.
                                Handler handler = (Handler) ready.callbackHandler.getValue();
                                // The ready notice runs later on the callback handler, and
                                // CallbackTask kind 0 checks generation and gatt again before
                                // announcing.
                                handler.post(new CallbackTask(readyGeneration, 0, ready, gatt));
                                return;
                            }
                            return;
                        }
                        if (status == BluetoothGatt.GATT_SUCCESS) {
                            code = -1007;
                        }
                        // A failed notify-enable write fails the setup with the platform status.
                        ready.failSetup(gatt, code, "notify descriptor write failed status=" + status);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onDescriptorWrite(gatt, descriptor, status);
                return;
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        switch (this.kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) this.owner;
                // Late MTU reports from an older gatt are ignored without logging.
                if (bleConnection.gatt != gatt) {
                    return;
                }
                // 23 is the minimum ATT MTU in the Bluetooth standard. A failed or smaller report
                // keeps the previous value, so status 0 with 247 stores 247, while a non-zero
                // status changes nothing.
                if (status == BluetoothGatt.GATT_SUCCESS && mtu >= 23) {
                    bleConnection.mtu = mtu;
                }
                StringBuilder builder = CommandFormatter.newBuilder("BLE MTU changed status=", status, " reported=", mtu, " negotiated=");
                Object negotiated = bleConnection.mtu;
                // mtu may still be null if no report has been accepted, and it is then logged as
                // unknown.
                if (negotiated == null) {
                    negotiated = "unknown";
                }
                builder.append(negotiated);
                String message = builder.toString();
                try {
                    Log.d("ScannerSdk", message);
                } catch (Throwable ignored) {
                }
                SessionManager.logMessages.add(message);
                ((BleConnection) this.owner).setupStep.runStep();
                return;
            default:
                super.onMtuChanged(gatt, mtu, status);
                return;
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        switch (this.kind) {
            case 0:
                BleConnection bleConnection = (BleConnection) this.owner;
                BluetoothGatt current = bleConnection.gatt;
                String address = bleConnection.address;
                if (current != gatt) {
                    String message = "onServicesDiscovered ignored stale callback device=" + address + " status=" + status;
                    try {
                        Log.d("ScannerSdk", message);
                    } catch (Throwable ignored) {
                    }
                    SessionManager.logMessages.add(message);
                    return;
                }
                String discoveryMessage = "onServicesDiscovered device=" + address + " generation=" + bleConnection.writeGeneration.get() + " status=" + status;
                try {
                    Log.d("ScannerSdk", discoveryMessage);
                } catch (Throwable ignored) {
                }
                SessionManager.logMessages.add(discoveryMessage);
                // Discovery failure ends setup with the platform status.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    BleConnection failing = (BleConnection) this.owner;
                    int code = status;
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        code = -1002;
                    }
                    failing.failSetup(gatt, code, "service discovery failed status=" + status);
                    return;
                }
                BleConnection selecting = (BleConnection) this.owner;
                ArrayList candidates = BleServices.services;
                int size = candidates.size();
                GattChannel gattChannel = null;
                // The first candidate in list order that the device fully supports wins, so the
                // order of BleServices.services sets priority.
                for (int index = 0; index < size; index++) {
                    GattChannel candidate = (GattChannel) candidates.get(index);
                    // getService returns null for absent services, and then both characteristic
                    // lookups yield null.
                    BluetoothGattService candidateService = gatt.getService(candidate.serviceUuid);
                    BluetoothGattCharacteristic candidateNotify = candidateService != null ? candidateService.getCharacteristic(candidate.notifyUuid) : null;
                    BluetoothGattCharacteristic candidateWrite = candidateService != null ? candidateService.getCharacteristic(candidate.writeUuid) : null;
                    // Needs a notify property with a CCCD and a write or write-without-response property
                    if (candidateNotify != null && candidateWrite != null
                            && (candidateNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                            && candidateNotify.getDescriptor(selecting.cccdUuid) != null
                            && (candidateWrite.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                        gattChannel = candidate;
                        break;
                    }
                }
                BleConnection selected = (BleConnection) this.owner;
                if (gattChannel == null) {
                    // No listed candidate qualified, so setup fails with -1003.
                    selected.failSetup(gatt, -1003, "no supported GATT channel with notify, CCCD and write characteristics");
                    return;
                }
                // Stored before any write is issued, because onCharacteristicWrite and
                // onDescriptorWrite match their callbacks against this channel.
                selected.target = gattChannel;
                UUID serviceUuid = gattChannel.serviceUuid;
                UUID notifyUuid = gattChannel.notifyUuid;
                UUID writeUuid = gattChannel.writeUuid;
                String selectedMessage = "BLE GATT channel selected service=" + serviceUuid + " notify=" + notifyUuid + " write=" + writeUuid;
                try {
                    Log.d("ScannerSdk", selectedMessage);
                } catch (Throwable ignored) {
                }
                SessionManager.logMessages.add(selectedMessage);
                // The current generation goes into the BufferTask, so a step that runs after a
                // reconnect can be recognised as stale.
                int currentGeneration = ((BleConnection) this.owner).writeGeneration.get();
                BleConnection mtuOwner = (BleConnection) this.owner;
                PendingSetupStep setupStep = mtuOwner.setupStep;
                BufferTask bufferTask = new BufferTask(mtuOwner, gatt, currentGeneration, gattChannel);
                ScannerSettingsFactory scannerSettingsFactory = new ScannerSettingsFactory(10);
                // The pending BufferTask, the token and the timeout are installed under
                // setupStep's lock together with the MTU request.
                synchronized (setupStep) {
                    // Any previously pending step is dropped before the new one is installed. The
                    // token is read afterwards and handed to the timeout task.
                    setupStep.dropStep();
                    long token = setupStep.token;
                    setupStep.step = bufferTask;
                    boolean mtuAccepted = false;
                    try {
                        // 247 is requested because it leaves 244 bytes of payload per ATT packet
                        // after the 3-byte header. A SecurityException counts as a refused
                        // request.
                        mtuAccepted = gatt.requestMtu(247);
                    } catch (SecurityException ignored) {
                    }
                    String mtuMessage = "BLE MTU request requested=247 accepted=" + mtuAccepted;
                    try {
                        Log.d("ScannerSdk", mtuMessage);
                    } catch (Throwable ignored) {
                    }
                    SessionManager.logMessages.add(mtuMessage);
                    if (!mtuAccepted) {
                        // A refused request means no onMtuChanged will arrive, so the pending step
                        // runs at once with the current MTU.
                        setupStep.runStep();
                    } else if (((BufferTask) setupStep.step) != null) {
                        // Give up waiting for the MTU callback after two seconds
                        HandlerHolder holder = (HandlerHolder) setupStep.scheduler;
                        ConnectTimeoutTask timeoutTask = new ConnectTimeoutTask(setupStep, token, scannerSettingsFactory);
                        Handler handler = (Handler) holder.target;
                        TaskRunnable runnable = new TaskRunnable(timeoutTask, 1);
                        handler.postDelayed(runnable, 2000L);
                        // Keeps the handler and runnable together so the delayed timeout can later
                        // be acted on through setupStep.
                        setupStep.timeout = new CancelAction(3, handler, runnable);
                    }
                }
                return;
            default:
                PrinterProtocol printerProtocol = (PrinterProtocol) this.owner;
                super.onServicesDiscovered(gatt, status);
                synchronized (SystemConstants.class) {
                }
                List<BluetoothGattService> services = gatt.getServices();
                // A discovery that reports no services at all is treated as a failure.
                if (services != null && !services.isEmpty()) {
                    // Fixed service UUID. The write characteristic and the notify characteristic
                    // below must both exist in it, otherwise the link is dropped and handleFailure
                    // is called.
                    BluetoothGattService service = gatt.getService(UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455"));
                    if (service == null) {
                        synchronized (SystemConstants.class) {
                        }
                        gatt.disconnect();
                        printerProtocol.handleFailure();
                        return;
                    }
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("49535343-8841-43f4-a8d4-ecbe34729bb3"));
                    if (characteristic == null) {
                        synchronized (SystemConstants.class) {
                        }
                        gatt.disconnect();
                        printerProtocol.handleFailure();
                        return;
                    }
                    BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(UUID.fromString("49535343-1e4D-4bd9-ba61-23c647249616"));
                    if (notifyCharacteristic == null) {
                        synchronized (SystemConstants.class) {
                        }
                        gatt.disconnect();
                        printerProtocol.handleFailure();
                        return;
                    }
                    // Enables local delivery of this characteristic's notifications to
                    // onCharacteristicChanged.
                    gatt.setCharacteristicNotification(notifyCharacteristic, true);
                    // gatt and the write characteristic are stored before handleReady is called.
                    printerProtocol.gatt = gatt;
                    printerProtocol.writeCharacteristic = characteristic;
                    printerProtocol.handleReady();
                    return;
                }
                synchronized (SystemConstants.class) {
                }
                gatt.disconnect();
                printerProtocol.handleFailure();
                return;
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        switch (this.kind) {
            case 0:
                BleConnection.onNotification((BleConnection) this.owner, gatt, characteristic, value);
                return;
            default:
                super.onCharacteristicChanged(gatt, characteristic, value);
                return;
        }
    }
}
