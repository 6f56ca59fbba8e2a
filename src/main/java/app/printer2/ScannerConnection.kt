/*
 * Suspending helpers that open a BLE scanner session and then route its three flows to the
 * plug-in. Each forwarding helper suspends in collect until its flow completes or the coroutine is
 * cancelled. Calling them one after another in a single coroutine would therefore leave the later
 * ones waiting.
 */
package app.printer2

import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.model.DiscoveredDevice
import scanner.session.ConnectionHandler
import scanner.session.SessionManager

/** Opens a BLE session to a discovered device and waits (10 s) until the core reports it ready. */
suspend fun connectDevice(device: DiscoveredDevice): ConnectionHandler =
    SessionManager.connect(device.deviceId, TransportType.BLE_GATT, "", 10000)

/** Sends the session's scans to Dart as `scan` events while it is still the plug-in's current session. */
suspend fun forwardScans(connection: ConnectionHandler, owner: ScannerPlugin, generation: Int) {
    // The generation goes to the handler so it can compare the session it was started for against
    // the plug-in's current one.
    connection.scanEvents.collect(SessionEventHandler(owner, connection, generation, null))
}

/** Sends the session's state changes to Dart as `state` events while it is still the current session. */
suspend fun forwardConnectionState(connection: ConnectionHandler, owner: ScannerPlugin, generation: Int) {
    connection.connectionState.collect(SessionEventHandler(owner, connection, generation))
}

/** Records the last transport issue the session reports. */
suspend fun trackTransportIssues(connection: ConnectionHandler, owner: ScannerPlugin) {
    // Unlike the two forwarders, this one gets no generation, so every failure this session
    // reports is recorded, whether or not the session is still current. Each failure overwrites
    // the one before.
    connection.sessionFailures.collect { failure -> owner.lastTransportIssue = failure.issue }
}
