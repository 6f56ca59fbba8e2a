/*
 * Manages one BLE GATT connection to a scanner device. connect opens the link with gattCallback.
 * onNotification checks incoming characteristic changes against the selected target channel and
 * forwards matching packets to the native layer. write sends bytes to the target's write
 * characteristic. Writes go one at a time through slotGate: write acquires the characteristic
 * slot, and a write that is accepted and tracked keeps the slot after the call returns. reset is
 * the shared teardown step used by connect and disconnect, and failures are logged both to Logcat
 * and to FlutterSdkLog.history.
 */
package app.ble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.capture.BufferTask;
import app.encoding.BusyRetry;
import app.encoding.PacketLog;
import app.errors.Errors;
import app.gatt.Gate;
import app.logging.FlutterSdkLog;
import app.pending.ScheduledTimeout;
import app.scheduling.MainHandlerExecutor;
import app.support.CallbackAction;
import app.timing.RetryPredicate;
import app.timing.TimeoutRunnable;

import com.weltetra.scannersdk.adapter.ble.BleManager;
import com.weltetra.scannersdk.jni.ScannerJni;

import hardware.PendingSetupStep;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class BleConnection {
    /**
     * Current GATT handle. It is null before connect and after disconnect, and notifications and
     * disconnect requests for any other handle are ignored by comparing against it.
     */
    public BluetoothGatt gatt;
    /**
     * Last stored MTU, or null until one is set. reset sets it back to null, and notification logs
     * then print unknown.
     */
    public volatile Integer mtu;
    /**
     * Channel chosen for this connection. While it is null every notification is rejected and
     * write returns false without logging.
     */
    public volatile GattChannel target;
    public final Context context;
    public final BluetoothDevice device;
    public final String address;
    public final Errors executor;
    /**
     * Cleared by every reset, so each new connection starts with this flag false.
     */
    public final AtomicBoolean readyAnnounced;
    /**
     * Incremented by every reset. write passes the current value into each tracked TimeoutTask, so
     * a task created before a reset carries a smaller number than the field.
     */
    public final AtomicInteger writeGeneration;
    public final c9.k_2 callbackHandler;
    /**
     * Slot for GATT writes. write acquires it, then either hands an accepted write to track or
     * releases it. reset forces it free.
     */
    public final Gate slotGate;
    public final PendingSetupStep setupStep;
    public final UUID cccdUuid;
    /**
     * Passed to connectGatt, so platform callbacks for this connection arrive through this object.
     */
    public final GattCallback gattCallback;

    public BleConnection(Context context, BluetoothDevice device, String address) {
        // slotGate and setupStep are both built on this one scheduler, which wraps a main-looper
        // Handler.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        MainHandlerExecutor scheduler = new MainHandlerExecutor(mainHandler, 18);
        Errors errors = new Errors(25);
        this.context = context;
        this.device = device;
        this.address = address;
        executor = errors;
        readyAnnounced = new AtomicBoolean(false);
        writeGeneration = new AtomicInteger(0);
        CallbackAction initializer = new fileselector.plugin.ScannerSettingsFactory(9);
        callbackHandler = new c9.k_2(initializer);
        slotGate = new Gate(scheduler);
        setupStep = new PendingSetupStep(scheduler);
        cccdUuid = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
        gattCallback = new GattCallback(this, 0);
    }

    /**
     * Static handler for characteristic notifications. data must be non-null, because its length
     * is read in every case.
     */
    public static final void onNotification(BleConnection connection, BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, byte[] data) {
        // Notifications from any handle other than the current one, such as an earlier closed
        // connection, are dropped without any logging.
        if (connection.gatt == gatt) {
            GattChannel selectedTarget = connection.target;
            boolean accepted;
            if (selectedTarget != null) {
                BluetoothGattService service = characteristic.getService();
                UUID serviceUuid = service != null ? service.getUuid() : null;
                UUID characteristicUuid = characteristic.getUuid();
                // The service UUID uses Objects.equals because the characteristic may have no
                // service. Both UUIDs must equal the target's for the packet to be accepted.
                if (Objects.equals(serviceUuid, selectedTarget.serviceUuid)
                        && characteristicUuid.equals(selectedTarget.notifyUuid)) {
                    accepted = true;
                } else {
                    accepted = false;
                }
            } else {
                accepted = false;
            }
            UUID uuid = characteristic.getUuid();
            int size = data.length;
            Object mtuText = connection.mtu;
            if (mtuText == null) {
                mtuText = "unknown";
            }
            // Line-ending counts are used only for the log. For data {'O','K','\r','\n'} this
            // gives crCount=1, lfCount=1, endsCr=false and endsLf=true. Empty data gives zero
            // counts and both flags false.
            int crCount = 0;
            for (byte value : data) {
                if (value == '\r') {
                    crCount++;
                }
            }
            int lfCount = 0;
            for (byte value : data) {
                if (value == '\n') {
                    lfCount++;
                }
            }
            Byte lastForCr;
            if (data.length == 0) {
                lastForCr = null;
            } else {
                lastForCr = data[data.length - 1];
            }
            boolean endsCr = lastForCr != null && lastForCr.byteValue() == '\r';
            Byte lastForLf = null;
            if (data.length != 0) {
                lastForLf = data[data.length - 1];
            }
            boolean endsLf = lastForLf != null && lastForLf.byteValue() == '\n';
            String message = "BLE notify metadata uuid=" + uuid + " size=" + size + " mtu=" + mtuText + " accepted="
                    + accepted + " crCount=" + crCount + " lfCount=" + lfCount + " endsCr=" + endsCr + " endsLf="
                    + endsLf;
            // Any Throwable from Log is swallowed, so the history append and packet forwarding
            // below still run.
            try {
                Log.d("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            // Metadata is logged for every notification on the current handle. Only accepted ones
            // reach PacketLog and the native layer, keyed by this connection's address.
            if (accepted) {
                String address = connection.address;
                PacketLog.log("BLE notify: ".concat(address), data);
                ScannerJni.INSTANCE.nativeOnBlePacket(address, data);
            }
        }
    }

    /**
     * Starts an LE-only GATT connection with autoConnect off. It returns whether the platform
     * handed back a handle; connection results then arrive through gattCallback.
     */
    @SuppressLint("MissingPermission")
    public final boolean connect() {
        // State from any earlier connection (write slot, timeouts, target, MTU) is cleared before
        // the new handle exists.
        reset();
        BluetoothGatt connected;
        try {
            connected = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException error) {
            String msg = error.getMessage();
            String message = "BLE connect failed: ".concat(msg == null ? error.getClass().getSimpleName() : msg);
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            connected = null;
        }
        // The handle is stored even when null, which replaces any earlier handle.
        gatt = connected;
        if (connected == null) {
            String message = "BLE connect failed device=" + address + " reason=connectGatt-null";
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            return false;
        }
        return true;
    }

    /**
     * Tears down the connection only when called for the current handle, so late callbacks from an
     * old handle change nothing.
     */
    @SuppressLint("MissingPermission")
    public final void disconnect(BluetoothGatt calledGatt, int status) {
        if (gatt != calledGatt) {
            return;
        }
        // reset runs before the platform disconnect, so threads waiting on slotGate are woken
        // before the handle is closed.
        reset();
        try {
            calledGatt.disconnect();
        } catch (Throwable ignored) {}
        // If both the field and calledGatt are null, the guard above passes. The disconnect call
        // then throws inside the swallowed try and close is skipped, but BleManager and the native
        // layer are still notified.
        if (calledGatt != null) {
            // The field is cleared before close, so later write calls find null and stop at their
            // gatt-null check.
            if (gatt == calledGatt) {
                gatt = null;
            }
            try {
                calledGatt.close();
            } catch (Throwable ignored) {}
        }
        String address = this.address;
        String message = "BLE disconnected: " + address + " platformError=" + status;
        try {
            Log.d("ScannerSdk", message);
        } catch (Throwable ignored) {}
        FlutterSdkLog.history.append(message);
        // BleManager is told first, then the native layer receives the address and the platform
        // status.
        BleManager.INSTANCE.onDisconnected(address, this);
        ScannerJni.INSTANCE.nativeOnBleDisconnected(address, status);
    }

    /**
     * Returns the connection to its idle state but leaves the GATT handle as it is. Repeated calls
     * only bump writeGeneration again and re-clear the same fields.
     */
    public final void reset() {
        writeGeneration.incrementAndGet();
        setupStep.dropStep();
        mtu = null;
        target = null;
        this.readyAnnounced.set(false);
        Gate gate = this.slotGate;
        // The gate's fields are changed while holding its lock, and Condition.signalAll requires
        // that lock to be held.
        ReentrantLock lock = (ReentrantLock) gate.lock;
        lock.lock();
        try {
            // Drop the pending write timeout and wake every thread waiting for the slot.
            ScheduledTimeout pending = (ScheduledTimeout) gate.pendingTimeout;
            if (pending != null) {
                ((Handler) pending.handler).removeCallbacks((TimeoutRunnable) pending.runnable);
            }
            gate.pendingTimeout = null;
            gate.pendingOperation = null;
            gate.busy = false;
            ((Condition) gate.condition).signalAll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Logs a connection-stage failure with its step text and status, then calls disconnect. That
     * call does nothing more if gatt is no longer the current handle.
     */
    public final void failConnect(BluetoothGatt gatt, int status, String step) {
        String message = "BLE connection failed device=" + address + " reason=" + step + " error=" + status;
        try {
            Log.e("ScannerSdk", message);
        } catch (Throwable ignored) {}
        FlutterSdkLog.history.append(message);
        disconnect(gatt, status);
    }

    /**
     * Same flow as failConnect; only the log wording differs, naming a setup failure.
     */
    public final void failSetup(BluetoothGatt gatt, int status, String step) {
        String message = "BLE setup failed device=" + address + " reason=" + step + " error=" + status;
        try {
            Log.e("ScannerSdk", message);
        } catch (Throwable ignored) {}
        FlutterSdkLog.history.append(message);
        disconnect(gatt, status);
    }

    /**
     * Write path for versions below API 33. It changes the characteristic's write type and value,
     * then queues the write. A false result is logged with the properties in hex; for example,
     * properties 12 is printed as 0xc.
     */
    @SuppressLint("MissingPermission")
    public final boolean writeOnce(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data,
            int writeType) {
        characteristic.setWriteType(writeType);
        characteristic.setValue(data);
        boolean status = gatt.writeCharacteristic(characteristic);
        if (!status) {
            UUID uuid = characteristic.getUuid();
            int properties = characteristic.getProperties();
            String hexProperties = Integer.toString(properties, 16);
            String message = "BLE write failed device=" + this.address
                    + " reason=platform-write-rejected status=false uuid=" + uuid + " properties=0x" + hexProperties
                    + " writeType=" + writeType;
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
        }
        return status;
    }

    /**
     * Returns true only when the platform accepted the write and slotGate tracked it. In that case
     * the slot stays held past the return.
     */
    @SuppressLint("MissingPermission")
    public final boolean write(byte[] data) {
        // gatt is read once. The same handle is used for every step and compared with the field
        // again after the slot wait.
        BluetoothGatt current = gatt;
        if (current == null) {
            String message = "BLE write failed device=" + this.address + " reason=gatt-null";
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            return false;
        }
        GattChannel selectedTarget = target;
        // With no channel chosen yet, write returns false without a log line.
        if (selectedTarget == null) {
            return false;
        }
        BluetoothGattService service = current.getService(selectedTarget.serviceUuid);
        if (service == null) {
            String message = "BLE write failed device=" + this.address + " reason=service-missing expected="
                    + selectedTarget.serviceUuid;
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            return false;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(selectedTarget.writeUuid);
        if (characteristic == null) {
            String message = "BLE write failed device=" + this.address + " reason=write-characteristic-missing uuid="
                    + selectedTarget.writeUuid;
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            return false;
        }
        int properties = characteristic.getProperties();
        int requestedWriteType;
        // Write type choice. If PROPERTY_WRITE is set, the default type is used, so properties
        // 0x0C gives the default type. If only PROPERTY_WRITE_NO_RESPONSE is set (properties
        // 0x04), the no-response type is used. If neither is set, a log line is written and the
        // default type is still tried.
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0) {
            if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
                requestedWriteType = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
            } else {
                String address = this.address;
                UUID uuid = characteristic.getUuid();
                String hexProperties = Integer.toString(properties, 16);
                String message = "BLE write characteristic has no writable property device=" + address + " uuid="
                        + uuid + " properties=0x" + hexProperties;
                try {
                    Log.e("ScannerSdk", message);
                } catch (Throwable ignored) {}
                FlutterSdkLog.history.append(message);
                requestedWriteType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
            }
        } else {
            requestedWriteType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        }
        Gate gate = this.slotGate;
        GattTarget operation = GattTarget.CHARACTERISTIC;
        // If acquire fails, the wait for the slot has timed out. The whole connection is then torn
        // down with status -1010.
        if (!gate.acquire(operation)) {
            String message = "BLE write failed device=" + this.address + " reason=gatt-write-slot-timeout";
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            failConnect(current, -1010, "timed out waiting for characteristic write slot");
            return false;
        }
        // The connection may have been reset or replaced during the wait. In that case the slot is
        // released and nothing is written to the old handle.
        if (gatt != current) {
            this.slotGate.release(operation);
            String message = "BLE write failed device=" + this.address + " reason=connection-changed-before-write";
            try {
                Log.e("ScannerSdk", message);
            } catch (Throwable ignored) {}
            FlutterSdkLog.history.append(message);
            return false;
        }
        // While the write is accepted and tracked, the slot stays held until its completion callback.
        boolean writeAccepted = false;
        boolean result = false;
        // Labelled block. A SecurityException breaks out to the conditional release after the
        // block. Any other Throwable releases in the outer catch and is rethrown.
        securityFailure: {
            try {
                boolean trackingStarted = false;
                try {
                    // From API 33, BusyRetry repeats the write through BufferTask under
                    // RetryPredicate and returns the final status with the attempt count. Older
                    // versions make a single writeOnce call.
                    if (Build.VERSION.SDK_INT >= 33) {
                        GattWriteResult attempt = BusyRetry.attempt(
                                new BufferTask(current, characteristic, data, requestedWriteType),
                                new RetryPredicate(10));
                        int status = attempt.status;
                        if (status != BluetoothGatt.GATT_SUCCESS) {
                            String address = this.address;
                            int attempts = attempt.attemptCount;
                            UUID uuid = characteristic.getUuid();
                            int currentProperties = characteristic.getProperties();
                            String hexProperties = Integer.toString(currentProperties, 16);
                            String message = "BLE write failed device=" + address
                                    + " reason=platform-write-rejected status=" + status + " attempts=" + attempts
                                    + " uuid=" + uuid + " properties=0x" + hexProperties + " writeType="
                                    + requestedWriteType;
                            try {
                                Log.e("ScannerSdk", message);
                            } catch (Throwable ignored) {}
                            FlutterSdkLog.history.append(message);
                        } else {
                            int attempts = attempt.attemptCount;
                            // A success that needed more than one attempt is logged as a busy
                            // retry.
                            if (attempts > 1) {
                                String message = "BLE write accepted after busy retry device=" + this.address
                                        + " attempts=" + attempts;
                                try {
                                    Log.d("ScannerSdk", message);
                                } catch (Throwable ignored) {}
                                FlutterSdkLog.history.append(message);
                            }
                        }
                        writeAccepted = attempt.status == BluetoothGatt.GATT_SUCCESS;
                    } else {
                        writeAccepted = writeOnce(current, characteristic, data, requestedWriteType);
                    }
                    // An accepted write is handed to slotGate.track with a TimeoutTask carrying
                    // the current writeGeneration. If track refuses it, the connection is failed
                    // with status -1008 and the method goes on to the release below.
                    if (writeAccepted) {
                        trackingStarted = true;
                        int generation = writeGeneration.get();
                        if (!this.slotGate.track(operation, new TimeoutTask(this, generation, current, 0))) {
                            writeAccepted = false;
                            trackingStarted = false;
                            failConnect(current, -1008, "characteristic write tracking was lost");
                        } else {
                            result = true;
                        }
                    }
                    // A tracked write returns here and skips both releases, so the slot stays
                    // held.
                    if (result) {
                        return result;
                    }
                } catch (SecurityException error) {
                    // If the exception came after tracking began, the slot counts as owned by
                    // tracking and is not released below.
                    writeAccepted = trackingStarted;
                    String msg = error.getMessage();
                    String message = "BLE write failed: ".concat(msg == null ? error.getClass().getSimpleName() : msg);
                    try {
                        Log.e("ScannerSdk", message);
                    } catch (Throwable ignored) {}
                    FlutterSdkLog.history.append(message);
                    break securityFailure;
                }
            } catch (Throwable error) {
                // An unexpected Throwable releases the slot unless the write already counts as
                // accepted, then propagates to the caller.
                if (!writeAccepted) {
                    this.slotGate.release(GattTarget.CHARACTERISTIC);
                }
                throw error;
            }
            // Reached when the platform rejected the write or tracking was refused. The slot is
            // released and false is returned.
            this.slotGate.release(operation);
            return result;
        }
        if (!writeAccepted) {
            this.slotGate.release(GattTarget.CHARACTERISTIC);
        }
        return result;
    }
}
