/*
 * Holds the process-wide Bluetooth LE state: the application context, one scanner, and the open
 * connections keyed by device address. initialize must run first, because every permission check
 * and adapter lookup reads the lateinit context. Scan start reports its failures to native code
 * through ScannerJni and to the session log. It returns 8 for each reported failure, and 0 for
 * success or for a scan that is already running. connect, disconnect, write and onDisconnected are
 * synchronized on this object, so changes to the connection map happen under one lock.
 */
package com.weltetra.scannersdk.adapter.ble

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import app.ble.BleConnection
import app.ble.BleScanCallback
import app.ble.BleScanner
import com.weltetra.scannersdk.jni.ScannerJni.INSTANCE as ScannerJni
import com.weltetra.scannersdk.model.DeviceModelId
import compat.ScanSettingsHelper
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import scanner.session.SessionManager

/**
 * BLE module entry point.
 *
 * Responsibilities:
 * - Initialize with application Context
 * - Hand transport instructions directly to BleConnection
 * - Handle Android API differences
 */
object BleManager {
	/**
	 * Set by initialize; a permission check made before that throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var appContext: Context
	private var initialized = false
	private var scanner: BleScanner? = null
	/**
	 * Holds at most one connection per address, because connect removes any earlier entry before
	 * adding a new one.
	 */
	private val connections = LinkedHashMap<String, BleConnection>()

	@JvmStatic
	fun initialize(context: Context) {
		// Repeat calls are ignored, so the first context and scanner stay in place.
		if (initialized) return
		appContext = context.applicationContext
		scanner = BleScanner()
		initialized = true
	}

	@JvmStatic
	fun startScanForDiscovery(targetDeviceNameUtf8Prefixes: Array<String>, id: Int): Int {
		if (!hasBluetoothScanPermission() || !hasBluetoothConnectPermission()) {
			ScannerJni.nativeReportBleDiscoveryPermissionDenied()
			val errorMessage = "BLE scan unavailable: required Bluetooth permission is not granted"
			runCatching { Log.e("ScannerSdk", errorMessage) }
			SessionManager.logMessages.append(errorMessage)
			return 8
		}
		val model = DeviceModelId.fromValue(id)
		val prefixes = ArrayList<UUID>()
		for (rawPrefix in targetDeviceNameUtf8Prefixes) {
			// Entries that are not valid UUID strings are skipped silently, so an array with only
			// invalid entries gives an empty list.
			val prefix = runCatching { UUID.fromString(rawPrefix) }.getOrNull() ?: continue
			prefixes.add(prefix)
		}
		val localScanner = scanner
		if (localScanner == null) {
			ScannerJni.nativeReportBleDiscoveryUnavailable(isBluetoothEnabled(), false)
			val errorMessage = "BLE scan start failed: scanner is not initialized"
			runCatching { Log.e("ScannerSdk", errorMessage) }
			SessionManager.logMessages.append(errorMessage)
			return 8
		}
		// Locking on the scanner makes the check and the setting of its callback one step. An
		// existing callback means a scan is already running, and that counts as success (0).
		val errorCode = synchronized(localScanner) {
			if (localScanner.callback != null) return@synchronized 0
			// Permissions are checked again under the lock. These failures are reported to native
			// code here, while the log entry is written after the block.
			if (!hasBluetoothScanPermission() || !hasBluetoothConnectPermission()) {
				ScannerJni.nativeReportBleDiscoveryPermissionDenied()
				return@synchronized 8
			}
			if (!isBluetoothEnabled()) {
				ScannerJni.nativeReportBleDiscoveryUnavailable(false, true)
				return@synchronized 8
			}
			val leScanner = bluetoothAdapter()?.bluetoothLeScanner
			if (leScanner == null) {
				ScannerJni.nativeReportBleDiscoveryUnavailable(true, false)
				return@synchronized 8
			}
			val callback = BleScanCallback(localScanner, 0)
			// The callback is stored before startScan so that other callers see a scan in
			// progress. Every failure path below clears it again.
			localScanner.callback = callback
			try {
				// Coded PHY is used only on API 26+ when extended advertising is supported. For
				// example, on API 30 with support, the code calls setLegacy(false) and then sets
				// coded PHY; without support, legacy stays on.
				val supportsCoded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
					bluetoothAdapter()?.isLeExtendedAdvertisingSupported == true
				val settingsBuilder = ScanSettings.Builder()
					.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
					.setReportDelay(0)
					.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					ScanSettingsHelper.setLegacy(settingsBuilder, !supportsCoded)
					if (supportsCoded) {
						ScanSettingsHelper.setCodedPhy(settingsBuilder)
					}
				}
				val scanSettings = settingsBuilder.build()
				// The empty filter list lets every advertisement reach the callback.
				leScanner.startScan(emptyList(), scanSettings, callback)
			} catch (_: SecurityException) {
				localScanner.callback = null
				ScannerJni.nativeReportBleDiscoveryPermissionDenied()
				return@synchronized 8
			} catch (e: RuntimeException) {
				localScanner.callback = null
				// Other runtime failures reach the caller without a log entry or an error code.
				throw e
			}
			0
		}
		if (errorCode != 0) {
			val errorMessage = "BLE scan start failed with error=$errorCode"
			runCatching { Log.e("ScannerSdk", errorMessage) }
			SessionManager.logMessages.append(errorMessage)
		}
		return errorCode
	}

	@JvmStatic
	fun stopScan() {
		scanner?.stopScan()
	}

	@JvmStatic
	fun isBluetoothEnabled(): Boolean = bluetoothAdapter()?.isEnabled == true

	@JvmStatic
	@Synchronized
	@SuppressLint("MissingPermission")
	fun connect(address: String): Boolean {
		if (!hasBluetoothConnectPermission()) return false
		val adapter = bluetoothAdapter() ?: return false
		if (!adapter.isEnabled) return false
		val device = try {
			adapter.getRemoteDevice(address)
		} catch (_: IllegalArgumentException) {
			return false
		}
		// An older connection to the same address is reset and its GATT detached, then
		// disconnected and closed with errors swallowed.
		connections.remove(address)?.let { existing ->
			existing.reset()
			val oldGatt = existing.gatt
			existing.gatt = null
			runCatching {
				oldGatt?.disconnect()
				oldGatt?.close()
			}
		}
		val connection = BleConnection(appContext, device, address)
		// A failed connect leaves no map entry, even when an older connection was just removed.
		if (!connection.connect()) return false
		connections[address] = connection
		return true
	}

	@JvmStatic
	@Synchronized
	@SuppressLint("MissingPermission")
	fun disconnect(address: String) {
		runCatching {
			// runCatching is inline, so this return exits disconnect itself when the address has
			// no connection.
			val connection = connections.remove(address) ?: return
			connection.reset()
			val gatt = connection.gatt
			connection.gatt = null
			gatt?.disconnect()
			gatt?.close()
		}
	}

	@JvmStatic
	@Synchronized
	fun write(address: String, bytes: ByteArray): Boolean {
		if (!hasBluetoothConnectPermission()) return false
		val connection = connections[address] ?: return false
		return connection.write(bytes)
	}

	@Synchronized
	fun onDisconnected(address: String, connection: BleConnection? = null) {
		val current = connections[address] ?: return
		// A null argument removes whatever is stored. Otherwise only the same instance is removed,
		// so a report from a replaced connection cannot drop the newer one.
		if (connection == null || current === connection) {
			connections.remove(address)
		}
	}

	@JvmStatic
	fun hasBluetoothConnectPermission(): Boolean {
		// Below API 31 there is no runtime permission to check, so this returns true.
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
		// Without connect permission this returns null, so isBluetoothEnabled gives false and scan
		// start reports the LE scanner as missing.
		if (!hasBluetoothConnectPermission()) return null
		val manager = appContext.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
		return manager?.adapter
	}
}
