/*
 * Most entry points reach appContext, so initialize must run first. Each start replaces the
 * discovery state (receiver, finish callback, generation), and stopDiscovery clears it; the
 * generation number lets stale broadcasts and delayed restarts recognise themselves and do
 * nothing. Links live in connections, one per address, and are changed only inside synchronized
 * methods or blocks.
 */
package com.weltetra.scannersdk.adapter.spp

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.model.DeviceModelId
import compat.ScanSettingsHelper
import java.io.IOException
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import scanner.session.SessionManager
import scanner.spp.SppCallback
import scanner.spp.SppConnection
import scanner.spp.SppTask

/**
 * SPP (classic Bluetooth RFCOMM) module entry point, the counterpart of BleManager.
 *
 * - Classic discovery: found devices go to SessionManager's discovery feed as SPP_CLASSIC
 *   devices and, tagged with the request id, to [discoveredFlow].
 * - Links for the native core: connect / write / disconnect by address; SppConnection and
 *   SppTask report ready, packets and disconnects back to the core.
 */
object SppManager {
    /** A device found by [discover], tagged with the request that asked for it. */
    data class DiscoveredSppDevice(val requestId: Int, val address: String, val name: String)

    /**
     * Reading it before initialize throws UninitializedPropertyAccessException. On API 31 and
     * later even the permission checks read it; below that, bluetoothAdapter is the first to.
     */
    private lateinit var appContext: Context
    private var initialized = false
    private val connections = LinkedHashMap<String, SppConnection>()
    /**
     * Lazy, so the main-thread Handler is created only when a restart is first needed; mainHandler
     * returns Any, hence the cast.
     */
    private val retryHandler by lazy { mainHandler() as Handler }
    /**
     * Each stopDiscovery increments it, and startDiscovery reads it right after its own stop.
     * Example: a discovery started at generation 1 keeps its receiver and restarts working until
     * the next stop makes it 2; after that, both return early.
     */
    private val discoveryGeneration = AtomicInteger(0)
    private var receiver: BroadcastReceiver? = null
    private var onDiscoveryFinished: (() -> Unit)? = null
    /**
     * Written by discover on the caller's thread and read in onDeviceFound from the broadcast
     * callback, hence volatile.
     */
    @Volatile
    private var requestId: Int? = null
    /**
     * With no replay and 64 extra slots under DROP_OLDEST, tryEmit never fails: with no collector
     * a device is simply not kept, and a collector more than 64 devices behind loses the oldest
     * ones.
     */
    private val discovered = MutableSharedFlow<DiscoveredSppDevice>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val discoveredFlow: SharedFlow<DiscoveredSppDevice> = discovered

    @JvmStatic
    fun initialize(context: Context) {
        // Later calls are ignored, so the first context passed in stays in use.
        if (initialized) return
        appContext = context.applicationContext
        initialized = true
    }

    /** The main-thread handler that runs the delayed discovery restarts. */
    @JvmStatic
    fun mainHandler(): Any = Handler(Looper.getMainLooper())

    /**
     * Starts classic discovery. Like BleManager's scan, the model is not used to filter: every
     * found device is reported. [onFinished] runs when the adapter ends the discovery.
     * Returns false when Bluetooth is unavailable, off, or the receiver cannot be registered.
     */
    @JvmStatic
    @Synchronized
    @SuppressLint("MissingPermission")
    fun startDiscovery(model: DeviceModelId, onFinished: () -> Unit): Boolean {
        val adapter = bluetoothAdapter() ?: return false
        if (!adapter.isEnabled) return false
        // The stop bumps the generation, and the new value is read only afterwards; reading it
        // before the stop would make the new receiver stale from its first broadcast.
        stopDiscovery()
        val generation = discoveryGeneration.get()
        val discoveryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A broadcast from a discovery that has since been stopped or replaced is ignored.
                if (generation != discoveryGeneration.get()) return
                when (intent.action) {
                    BluetoothDevice.ACTION_FOUND -> {
                        @Suppress("DEPRECATION")
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                        // When the RSSI extra is absent, the default Short.MIN_VALUE comes back
                        // and is reported as null.
                        val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE)
                        onDeviceFound(device, if (rssi == Short.MIN_VALUE) null else rssi.toInt())
                    }
                    BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> onFinished()
                }
            }
        }
        val filter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        try {
            // If registration throws, neither the receiver nor the callback is stored and false is
            // returned; the generation has already moved on.
            ScanSettingsHelper.registerReceiver(appContext, discoveryReceiver, filter)
        } catch (error: RuntimeException) {
            log("SPP discovery receiver failed: " + (error.message ?: error.javaClass.simpleName))
            return false
        }
        receiver = discoveryReceiver
        onDiscoveryFinished = onFinished
        retryDiscoveryStart(adapter, 1, generation)
        return true
    }

    /**
     * Starts discovery on the adapter for the discovery of [generation]; a refused start is tried
     * again after [RetryDelayMs], up to [MaxStartAttempts] attempts in all.
     */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun retryDiscoveryStart(adapter: BluetoothAdapter, attempt: Int, generation: Int) {
        // A restart for an older generation does nothing, so stopping discovery also ends its
        // pending retries.
        if (generation != discoveryGeneration.get()) return
        val started = try {
            // A discovery already in progress counts as started; a SecurityException counts as a
            // refusal and is retried like one.
            adapter.isDiscovering || adapter.startDiscovery()
        } catch (_: SecurityException) {
            false
        }
        if (started) return
        // startDiscovery passes attempt 1, so with MaxStartAttempts 3 at most two delayed restarts
        // are posted, 500 ms apart, each carrying attempt + 1 and the same generation. A third
        // refusal is logged as 3 attempts.
        if (attempt < MaxStartAttempts) {
            retryHandler.postDelayed(SppCallback(adapter, attempt + 1, generation, 0), RetryDelayMs)
        } else {
            log("SPP discovery start failed after $attempt attempts")
        }
    }

    /** Starts discovery for a request of the plug-in; found devices carry [requestId] in [discoveredFlow]. */
    @JvmStatic
    fun discover(requestId: Int): Boolean {
        // Stored before starting and kept afterwards, so devices found later by any discovery
        // carry this id until another discover replaces it.
        this.requestId = requestId
        return startDiscovery(DeviceModelId.UNKNOWN) {}
    }

    /**
     * With nothing registered, it only bumps the generation; failures to unregister or cancel are
     * swallowed by runCatching.
     */
    @JvmStatic
    @Synchronized
    @SuppressLint("MissingPermission")
    fun stopDiscovery() {
        // Bumping the generation makes pending restarts and late broadcasts of the old discovery do nothing.
        discoveryGeneration.incrementAndGet()
        receiver?.let { registered ->
            receiver = null
            onDiscoveryFinished = null
            runCatching { appContext.unregisterReceiver(registered) }
            runCatching { bluetoothAdapter()?.cancelDiscovery() }
        }
    }

    @SuppressLint("MissingPermission")
    private fun onDeviceFound(device: BluetoothDevice, rssi: Int?) {
        // A device without an address is dropped; a name that is null, or whose read throws,
        // becomes an empty string.
        val address = device.address ?: return
        val name = runCatching { device.name }.getOrNull() ?: ""
        // Every found device goes to SessionManager's feed, whether or not a request id is set.
        SessionManager.emitDiscoveredDevice(
            address,
            name,
            TransportType.SPP_CLASSIC.value,
            "",
            null,
            rssi,
            name,
            emptyList(),
            emptyMap(),
            emptyMap(),
            true,
        )
        requestId?.let { id -> discovered.tryEmit(DiscoveredSppDevice(id, address, name)) }
    }

    /**
     * Opens an RFCOMM link to [address] for the native core. True once the connect step runs on
     * its own thread; the outcome arrives through nativeOnSppReady / nativeOnSppDisconnected.
     */
    @JvmStatic
    @Synchronized
    @SuppressLint("MissingPermission")
    fun connect(address: String): Boolean {
        // These early returns leave connections untouched: no permission, no adapter, Bluetooth
        // off, or an address that getRemoteDevice rejects.
        if (!hasBluetoothConnectPermission()) return false
        val adapter = bluetoothAdapter() ?: return false
        if (!adapter.isEnabled) return false
        val device = try {
            adapter.getRemoteDevice(address)
        } catch (_: IllegalArgumentException) {
            return false
        }
        // An older link for the address is stopped silently, so one address never holds two sockets.
        connections.remove(address)?.stop()
        // A socket failure returns false after the old link was already stopped, so the address is
        // then left with no link at all.
        val socket = try {
            device.createRfcommSocketToServiceRecord(SppConnection.SPP_UUID)
        } catch (error: IOException) {
            log("SPP socket failed device=$address error=" + (error.message ?: error.javaClass.simpleName))
            return false
        } catch (error: SecurityException) {
            log("SPP socket denied device=$address error=" + (error.message ?: error.javaClass.simpleName))
            return false
        }
        // The connection is put in the map before its thread starts, so any report from that
        // thread finds it already registered.
        val connection = SppConnection(device, address)
        connection.socket = socket
        connections[address] = connection
        // The blocking connect runs on its own daemon thread, named after the address, so connect
        // returns without waiting.
        val connectThread = Thread(SppTask(connection, socket, 0), "ScannerSdk-SppConnect-$address")
        connectThread.isDaemon = true
        connectThread.start()
        return true
    }

    @JvmStatic
    @Synchronized
    fun disconnect(address: String) {
        connections.remove(address)?.stop()
    }

    @JvmStatic
    fun write(address: String, bytes: ByteArray): Boolean {
        if (!hasBluetoothConnectPermission()) return false
        // The lock covers only the lookup; the write itself runs outside it, so a slow write does
        // not hold up connect or disconnect.
        val connection = synchronized(this) { connections[address] } ?: return false
        return connection.write(bytes)
    }

    @Synchronized
    fun onDisconnected(address: String, connection: SppConnection? = null) {
        val current = connections[address] ?: return
        // Only the matching instance is removed, so a late callback from a replaced link cannot drop its successor.
        if (connection == null || current === connection) {
            connections.remove(address)
        }
    }

    @JvmStatic
    fun hasBluetoothConnectPermission(): Boolean {
        // Below API 31 these runtime permissions don't exist, so they count as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasBluetoothScanPermission(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            appContext.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun bluetoothAdapter(): BluetoothAdapter? {
        // Without BLUETOOTH_CONNECT no adapter is returned, so discovery and connect report false.
        if (!hasBluetoothConnectPermission()) return null
        val manager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        return manager?.adapter
    }

    private fun log(message: String) {
        // A failing Log call is swallowed, and the message is still added to
        // SessionManager.logMessages.
        runCatching { Log.e("ScannerSdk", message) }
        SessionManager.logMessages.add(message)
    }

    private const val MaxStartAttempts = 3
    private const val RetryDelayMs = 500L
}
