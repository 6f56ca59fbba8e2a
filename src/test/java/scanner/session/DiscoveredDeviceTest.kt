/*
 * Feeds discovery reports into NativeCallbacks.onDiscoveredDevice and checks the DiscoveredDevice
 * that SessionManager.discoveredDeviceFeed emits. Each test uses firstAfter, so the feed is
 * subscribed before the callbacks run, and only the first emitted device is examined.
 */
package scanner.session

import com.weltetra.scannersdk.TransportType
import com.weltetra.scannersdk.internal.NativeCallbacks
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device the core matched becomes a DiscoveredDevice on the discovery feed. */
@RunWith(RobolectricTestRunner::class)
class DiscoveredDeviceTest {
    @Test
    fun advertisementFieldsAreCarriedOverAndABleDeviceWithoutIdIsDropped() {
        val payload = byteArrayOf(1, 2, 3)
        // firstAfter keeps only the first emission. The checks below expect the second report's
        // id, so the first report (empty id, transport 0) must never reach the feed.
        val device = firstAfter(SessionManager.discoveredDeviceFeed) {
            NativeCallbacks.onDiscoveredDevice("", "ghost", 0, "C750", "", -40, true, "", arrayOf(), intArrayOf(), arrayOf(), arrayOf(), arrayOf(), 1)
            NativeCallbacks.onDiscoveredDevice(
                "AA:BB:CC:DD:EE:01", "Scanner C750", 0, "C750", " ", -61, true, "C750-BLE",
                arrayOf("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), intArrayOf(0x0059), arrayOf(payload),
                arrayOf("0000fff0-0000-1000-8000-00805f9b34fb"), arrayOf(byteArrayOf(9)), 2,
            )
        }
        assertEquals("AA:BB:CC:DD:EE:01", device.deviceId)
        assertEquals("Scanner C750", device.name)
        assertEquals(TransportType.BLE_GATT, device.transportType)
        assertEquals("C750", device.modelKey)
        // A match reason of a single blank is expected to come out as null, while "name" in the
        // next test is kept.
        assertNull(device.matchReason)
        assertEquals(-61, device.rssi)
        assertEquals("C750-BLE", device.advertisementName)
        assertEquals(listOf("6e400001-b5a3-f393-e0a9-e50e24dcca9e"), device.serviceUuids)
        // Manufacturer ids and payloads are passed as parallel arrays and read back as a map keyed
        // by id (0x0059 gives payload); service data pairs UUIDs with byte arrays the same way.
        assertArrayEquals(payload, device.manufacturerData[0x0059])
        assertArrayEquals(byteArrayOf(9), device.serviceData["0000fff0-0000-1000-8000-00805f9b34fb"])
        // The last argument 2 gives a null connectable; in the next test 0 gives false.
        assertNull(device.connectable)
    }

    @Test
    fun rssiCountsOnlyWhenReportedAndConnectableIsZeroOrOne() {
        val device = firstAfter(SessionManager.discoveredDeviceFeed) {
            // Transport index 3, rssi 0 and the boolean after the rssi set to false: the rssi is
            // expected to be dropped, not reported as 0.
            NativeCallbacks.onDiscoveredDevice("AA:BB:CC:DD:EE:02", "NT-91", 3, "NT-91", "name", 0, false, "", arrayOf(), intArrayOf(), arrayOf(), arrayOf(), arrayOf(), 0)
        }
        assertEquals(TransportType.SPP_CLASSIC, device.transportType)
        assertEquals("name", device.matchReason)
        assertNull(device.rssi)
        assertEquals(false, device.connectable)
    }
}
