/*
 * Drives one BLE printer connection attempt through the GATT callbacks. A successful connect
 * starts service discovery once; discovery then picks a service and write characteristic,
 * optionally enables notifications, and hands over to GenericPrinter.negotiateGatt, and
 * onMtuChanged finally completes connectFuture. The connection, discovery and MTU callbacks
 * compare token with the owner's generation counter, so callbacks from a superseded attempt are
 * ignored or close their GATT. The shared ConnectionState carries the chosen characteristic and
 * flags onward. Notifications go into inbox, and write results go to the session's own future.
 */
package app.printer2;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** BLE GATT 回调：处理连接状态、服务发现与写入特征选择，通知数据转入接收队列。 */
public final class BleGattCallback extends BluetoothGattCallback {
    public final String address;
    /**
     * Generation value captured when this attempt began; a mismatch with owner.generation marks a
     * callback as belonging to an older attempt.
     */
    public final int token;
    public final GenericPrinter owner;
    public final ConnectionState session;
    public final NotificationBridge connection;
    /**
     * Completed with a BleLinkState once the link is usable, or failed through
     * GenericPrinter.failFuture; distinct from session.connectFuture, which this class completes
     * with write statuses and fails on disconnect.
     */
    public final CompletableFuture connectFuture;
    /**
     * Shared guard so discoverServices is requested at most once per attempt, even if the
     * connected state is reported repeatedly.
     */
    public final AtomicBoolean serviceDiscoveryStarted;
    public final JSONObject config;
    public final UUID descriptorUuid;
    public final AtomicBoolean writeStarted;
    /**
     * Receives notification payloads through GenericPrinter.enqueueReply.
     */
    public final LinkedBlockingQueue inbox;

    public BleGattCallback(String address,int token, GenericPrinter owner,ConnectionState session, NotificationBridge connection,
                    CompletableFuture connectFuture, AtomicBoolean serviceDiscoveryStarted, JSONObject config, UUID descriptorUuid,
                    AtomicBoolean writeStarted,LinkedBlockingQueue inbox) {
        this.address = address;
        this.token=token;
        this.owner=owner;
        this.session=session;
        this.connection = connection;
        this.connectFuture = connectFuture;
        this.serviceDiscoveryStarted = serviceDiscoveryStarted;
        this.config = config;
        this.descriptorUuid = descriptorUuid;
        this.writeStarted = writeStarted;
        this.inbox=inbox;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt,int status,int newState) {
        Log.i("GenericTransport", "onConnectionStateChange address=" + address + " status=" + status + " newState=" + newState + " token=" + token + " gen=" + owner.generation.get());
        // A stale attempt releases its GATT client at once, so an old link cannot stay open beside
        // the current one.
        if (token != owner.generation.get()) {
            try { gatt.close(); } catch (Throwable ignored) {}
            return;
        }
        // Any non-success status is treated as a disconnect even when newState says connected;
        // newState 0 is the disconnected state.
        if (status != BluetoothGatt.GATT_SUCCESS || newState == 0) {
            session.notifyEnabled = false;
            connection.resetState();
            // A write waiting on the session future is failed rather than left hanging.
            if (session.connectFuture != null) {
                session.connectFuture.completeExceptionally(new IllegalStateException("BLE 连接已断开"));
            }
            // Guarded by isDone so a link that has already completed is not reported as failed
            // here; the status code goes into the message.
            if (!connectFuture.isDone()) GenericPrinter.failFuture(session, connectFuture, "BLE 连接失败（状态 " + status + "）");
            try { gatt.close(); } catch (Throwable ignored) {}
            return;
        }
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            // notifyEnabled is set as soon as the link is up, before any descriptor is written.
            session.notifyEnabled = true;
            if ((token == owner.generation.get()) && serviceDiscoveryStarted.compareAndSet(false, true)) {
                boolean discoverStarted = gatt.discoverServices();
                Log.i("GenericTransport", "discoverServices address=" + address + " started=" + discoverStarted);
                // discoverServices returning false means no onServicesDiscovered will follow, so
                // the attempt fails now.
                if (!discoverStarted) {
                    GenericPrinter.failFuture(session, connectFuture, "BLE 服务发现启动失败");
                }
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.i("GenericTransport", "onServicesDiscovered address=" + address + " status=" + status + " count=" + gatt.getServices().size());
        if (token != owner.generation.get()) return;
        if (status != BluetoothGatt.GATT_SUCCESS) {
            GenericPrinter.failFuture(session, connectFuture, "BLE 服务发现失败（状态 " + status + "）");
            return;
        }
        // Logging only: lists each service with its characteristic UUIDs joined by commas.
        for (BluetoothGattService gattService : gatt.getServices()) {
            String chars = d9.k_2.v(gattService.getCharacteristics(), ", ", null, null,
                    item -> ((BluetoothGattCharacteristic) item).getUuid().toString(), 30);
            Log.i("GenericTransport", "gattService uuid=" + gattService.getUuid() + " chars=[" + chars + "]");
        }
        // 汇总各服务下特征的写入/通知能力
        List<BluetoothGattService> gattServices = gatt.getServices();
        // Captures each characteristic's write, write-without-response and notify-or-indicate
        // abilities, so the selection below works on plain data.
        List<BleServiceCandidate> services = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gattServices, 10));
        for (BluetoothGattService gattService : gattServices) {
            String serviceUuid = gattService.getUuid().toString();
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            ArrayList<BleCharCandidate> characteristics = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(gattCharacteristics, 10));
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                int properties = gattCharacteristic.getProperties();
                characteristics.add(new BleCharCandidate(Objects.requireNonNull(gattCharacteristic.getUuid().toString()),
                        (properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0,
                        (properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0,
                        (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0));
            }
            services.add(new BleServiceCandidate(serviceUuid, characteristics));
        }
        // optString yields an empty string for a missing key, which skips the configured tier.
        String configuredService = PrinterHelper.normalizeCode(config.optString("service_uuid"));
        String configuredWrite = PrinterHelper.normalizeCode(config.optString("write_uuid"));
        String configuredRead = PrinterHelper.normalizeCode(config.optString("read_uuid"));
        BleGattSelection selected = null;
        // 优先使用配置中指定的服务
        if (configuredService.length() > 0) {
            BleServiceCandidate match = null;
            for (BleServiceCandidate service : services) {
                // Only the first service with the configured UUID is tried; if
                // selectCharacteristics returns null for it, selection falls through to the
                // preferred list.
                if (PrinterHelper.normalizeCode(service.uuid).equals(configuredService)) {
                    match = service;
                    break;
                }
            }
            if (match != null) {
                selected = PrinterHelper.selectCharacteristics(configuredWrite, configuredRead, match);
            }
        }
        // 其次按已知服务列表的顺序查找
        if (selected == null) {
            // headerNames order sets priority: the first preferred service that yields a selection
            // wins, and entries the device lacks are skipped.
            for (Object preferred : PrinterHelper.headerNames) {
                String preferredUuid = PrinterHelper.normalizeCode((String) preferred);
                BleServiceCandidate match = null;
                for (BleServiceCandidate service : services) {
                    if (PrinterHelper.normalizeCode(service.uuid).equals(preferredUuid)) {
                        match = service;
                        break;
                    }
                }
                if (match != null) {
                    selected = PrinterHelper.selectCharacteristics(configuredWrite, configuredRead, match);
                    if (selected != null) break;
                }
            }
        }
        // 最后遍历其余服务，跳过排除列表和 18xx 标准服务（18F0 除外）
        if (selected == null) {
            for (BleServiceCandidate service : services) {
                String serviceUuid = PrinterHelper.normalizeCode(service.uuid);
                // Services listed in errorCodes are skipped, as are four-character codes starting
                // with 18 other than 18F0; e.g. 180A is skipped while 18F0 is tried, in device
                // order.
                if (PrinterHelper.errorCodes.contains(serviceUuid)
                        || serviceUuid.length() == 4 && StringsKt.startsWith(serviceUuid, "18", false) && !serviceUuid.equals("18F0")) {
                    continue;
                }
                selected = PrinterHelper.selectCharacteristics(configuredWrite, configuredRead, service);
                if (selected != null) break;
            }
        }
        if (selected == null) {
            GenericPrinter.failFuture(session, connectFuture, "未发现兼容的 BLE 打印写入特征");
            return;
        }
        // Selection returns UUID strings, so the live service and characteristics are looked up
        // again; a missing service leaves both characteristics null.
        BluetoothGattService selectedSvc = gatt.getService(UUID.fromString(selected.serviceUuid));
        BluetoothGattCharacteristic selectedWrite = selectedSvc == null ? null : selectedSvc.getCharacteristic(UUID.fromString(selected.writeUuid));
        BluetoothGattCharacteristic selectedNotify = selected.notifyUuid == null || selectedSvc == null ? null : selectedSvc.getCharacteristic(UUID.fromString(selected.notifyUuid));
        if (selectedWrite == null) {
            GenericPrinter.failFuture(session, connectFuture, "BLE 写入特征不可用");
            return;
        }
        Log.i("GenericTransport", "selected service=" + selected.serviceUuid + " write=" + selected.writeUuid + " ack=" + selected.writeWithResponse + " notify=" + selected.notifyUuid);
        // The session now holds the chosen service UUID under deviceAddress, plus the write
        // characteristic; mtu is 2 for writes with response and 1 otherwise.
        session.deviceAddress = selected.serviceUuid;
        session.writeCharacteristic = selectedWrite;
        session.mtu = selected.writeWithResponse ? 2 : 1;
        if (selectedNotify != null) {
            gatt.setCharacteristicNotification(selectedNotify, true);
            BluetoothGattDescriptor cccd = selectedNotify.getDescriptor(descriptorUuid);
            if (cccd != null) {
                // Indication is chosen only when the characteristic can indicate but cannot
                // notify; when it supports both, notification is used.
                byte[] value = (selectedNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        && (selectedNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                        ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                boolean started;
                // From API 33, writeDescriptor takes the value and returns a status code; older
                // releases need the value set on the descriptor and return a boolean.
                if (Build.VERSION.SDK_INT >= 33) {
                    started = gatt.writeDescriptor(cccd, value) == BluetoothGatt.GATT_SUCCESS;
                } else {
                    cccd.setValue(value);
                    started = gatt.writeDescriptor(cccd);
                }
                Log.i("GenericTransport", "writeDescriptor initiated=" + started);
                // Once the descriptor write has started, negotiation is posted 1200 ms later on
                // the owner's main handler; onDescriptorWrite also calls negotiateGatt with the
                // same writeStarted flag.
                if (started) {
                    GenericPrinter g = owner;
                    g.mainHandler.postDelayed(() -> GenericPrinter.negotiateGatt(token, gatt, selectedWrite, address, connectFuture, writeStarted, session,g), 1200L);
                    return;
                }
            }
        }
        // Reached when there is no notify characteristic, no descriptor with descriptorUuid, or
        // the descriptor write did not start; negotiation then runs at once.
        GenericPrinter g = owner;
        GenericPrinter.negotiateGatt(token, gatt, selectedWrite, address, connectFuture, writeStarted, session,g);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,BluetoothGattDescriptor descriptor,int status) {
        Log.i("GenericTransport", "onDescriptorWrite status=" + status);
        // Nothing happens until a write characteristic has been stored in the session; unlike the
        // connection callbacks, no token check is made here.
        BluetoothGattCharacteristic writeCharacteristic=session.writeCharacteristic;
        if(writeCharacteristic==null)return;
        CompletableFuture connectFuture = this.connectFuture;
        int token = this.token;
        AtomicBoolean writeStarted = this.writeStarted;
        String address = this.address;
        ConnectionState session = this.session;
        GenericPrinter g = owner;
        GenericPrinter.negotiateGatt(token, gatt, writeCharacteristic, address, connectFuture, writeStarted, session,g);
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt,int mtu,int status) {
        Log.i("GenericTransport", "onMtuChanged address=" + address + " mtu=" + mtu + " status=" + status);
        // 23 is the default BLE ATT MTU, so a smaller or failed value leaves session.state
        // unchanged.
        if (status == BluetoothGatt.GATT_SUCCESS && mtu >= 23) {
            session.state = mtu;
        }
        BluetoothGattCharacteristic writeCharacteristic=session.writeCharacteristic;
        // The link completes even when the MTU request failed, keeping the earlier state value;
        // isDone stops a second MTU callback from completing it again.
        if (token == owner.generation.get() && writeCharacteristic != null && !connectFuture.isDone()) {
            connectFuture.complete(new BleLinkState(gatt, writeCharacteristic));
        }
    }

    @Override
    public void onCharacteristicChanged(
            BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,byte[] value) {
        // Newer platforms pass the payload directly, and it is queued for readers of inbox.
        GenericPrinter.enqueueReply(inbox,value,connection);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic) {
        // Older platforms carry the payload on the characteristic; a null value is dropped.
        byte[] value = characteristic.getValue();
        if (value == null) return;
        GenericPrinter.enqueueReply(inbox,value,connection);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt,BluetoothGattCharacteristic characteristic,int status) {
        // Each write confirmation completes the session's pending future with the GATT status; if
        // that future is already done, complete has no effect.
        CompletableFuture sessionFuture=session.connectFuture;
        if (sessionFuture != null) sessionFuture.complete(status);
    }
}
