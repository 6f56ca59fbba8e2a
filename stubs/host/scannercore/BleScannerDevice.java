// Stand-in for a BLE barcode scanner: a device on Robolectric's Bluetooth shadows that advertises the 6e400001 service and notifies what it scans.
package scannercore;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * One scanner in reach of the phone's adapter. It answers a GATT connection with its service (notify
 * characteristic with a CCCD, write characteristic), advertises while a scan runs ({@link #advertise()}),
 * sends scanned text as notifications ({@link #scan(String)}) and can drop the link ({@link #dropLink(int)}).
 */
public final class BleScannerDevice {
    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");
    /** The terminator the scanner ends each scan with (CR LF). */
    private static final byte[] TERMINATOR = {'\r', '\n'};

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final String name;
    private final UUID service;
    private volatile BluetoothGatt gatt;
    private BluetoothGattCharacteristic notify;

    /** A scanner offering the service UUID the app looks for. */
    public BleScannerDevice(Context context, String address, String name) {
        this(context, address, name, SERVICE);
    }

    /** A device advertising and serving {@code service} (another UUID than the app's makes it incompatible). */
    public BleScannerDevice(Context context, String address, String name, UUID service) {
        this.adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.device = adapter.getRemoteDevice(address);
        this.name = name;
        this.service = service;
        shadowOf(device).setName(name);
        // A new GATT client gets the services; the link comes up a moment later, as on a phone.
        shadowOf(device).setGattConnectionInterceptor(newGatt -> {
            gatt = newGatt;
            ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
            shadowGatt.setGattCallback(new LaterCallback(shadowGatt.getGattCallback()));
            shadowGatt.addDiscoverableService(gattService());
            shadowGatt.allowCharacteristicNotification(notify);
            new Handler(Looper.getMainLooper()).post(() -> shadowGatt.notifyConnection(address));
        });
    }

    public String address() {
        return device.getAddress();
    }

    private BluetoothGattService gattService() {
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notify = new BluetoothGattCharacteristic(uuidIn(service, NOTIFY), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(uuidIn(service, WRITE),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        gattService.addCharacteristic(notify);
        gattService.addCharacteristic(write);
        return gattService;
    }

    /** The characteristic UUIDs follow the service's base. */
    private static UUID uuidIn(UUID service, UUID characteristic) {
        return service.equals(SERVICE) ? characteristic
                : new UUID(characteristic.getMostSignificantBits() ^ SERVICE.getMostSignificantBits()
                        ^ service.getMostSignificantBits(), service.getLeastSignificantBits());
    }

    /** One advertising packet to every running LE scan: flags, the service UUID, the complete name. */
    public void advertise() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        record.write(new byte[] {2, 0x01, 0x06}, 0, 3);
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        record.write(17);
        record.write(0x07);
        record.write(uuid.array(), 0, 16);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        record.write(nameBytes.length + 1);
        record.write(0x09);
        record.write(nameBytes, 0, nameBytes.length);
        ScanRecord scanRecord = ScanRecord.parseFromBytes(record.toByteArray());
        // Connectable legacy advertising (event type bits 0 and 4) on the 1M PHY.
        ScanResult result = new ScanResult(device, 0x11, 1, 0, ScanResult.SID_NOT_PRESENT, ScanResult.TX_POWER_NOT_PRESENT,
                -60, 0, scanRecord, SystemClock.elapsedRealtimeNanos());
        // Every running scan gets the result whatever ScanFilters it was started with, unlike
        // Android, which passes a scan only the advertisements that match its filters.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Sends the scanned text and the terminator as one notification. */
    public void scan(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] value = new byte[bytes.length + TERMINATOR.length];
        System.arraycopy(bytes, 0, value, 0, bytes.length);
        System.arraycopy(TERMINATOR, 0, value, bytes.length, TERMINATOR.length);
        // The whole value goes out as one notification however long it is, while a real link caps
        // a notification at the MTU less three bytes (20 bytes before an MTU exchange), so longer
        // scans arrive there in several pieces.
        notifyBytes(value);
    }

    /** Sends these bytes as one notification of the notify characteristic. */
    public void notifyBytes(byte[] value) {
        BluetoothGatt current = gatt;
        // The notification is sent whether or not the app has enabled it by writing the CCCD,
        // whereas a real peripheral notifies only after the client turns notifications on.
        shadowOf(current).getGattCallback().onCharacteristicChanged(current, notify, value);
    }

    /** The link goes down with this GATT status. */
    public void dropLink(int status) {
        BluetoothGatt current = gatt;
        shadowOf(current).getGattCallback().onConnectionStateChange(current, status, BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Robolectric's GATT answers inside the request (writeDescriptor calls onDescriptorWrite before it
     * returns); a phone answers afterwards, from its Bluetooth stack. This hands every answer on later,
     * on the main looper.
     */
    private static final class LaterCallback extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final Handler handler = new Handler(Looper.getMainLooper());

        LaterCallback(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            handler.post(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.post(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            handler.post(() -> app.onMtuChanged(gatt, mtu, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> app.onCharacteristicWrite(gatt, characteristic, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            handler.post(() -> app.onCharacteristicChanged(gatt, characteristic, value));
        }
    }
}
