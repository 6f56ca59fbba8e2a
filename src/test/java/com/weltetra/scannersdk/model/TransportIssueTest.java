/*
 * Checks that TransportIssue.Companion.fromValue maps each integer from 0 through 10 to its issue,
 * and that values outside that range fall back to UNKNOWN.
 */
package com.weltetra.scannersdk.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The issue value the core sends with a session failure picks the TransportIssue. */
@RunWith(RobolectricTestRunner.class)
public class TransportIssueTest {
    @Test
    public void eachValuePicksItsIssueAndAnUnknownValueIsUnknown() {
        // The array index is the value sent, so this order is the value table: index 0 is UNKNOWN
        // and index 10 is BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED.
        TransportIssue[] inValueOrder = {
                TransportIssue.UNKNOWN, TransportIssue.PLATFORM_ERROR, TransportIssue.CONNECTION_TIMEOUT,
                TransportIssue.BLE_GATT_FAILURE, TransportIssue.BLE_SERVICE_DISCOVERY_START_FAILED,
                TransportIssue.BLE_SERVICE_DISCOVERY_FAILED, TransportIssue.BLE_NOTIFY_SERVICE_MISSING,
                TransportIssue.BLE_NOTIFY_CHARACTERISTIC_MISSING, TransportIssue.BLE_NOTIFICATION_ENABLE_FAILED,
                TransportIssue.BLE_NOTIFY_DESCRIPTOR_MISSING, TransportIssue.BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED};
        for (int value = 0; value < inValueOrder.length; value++) {
            assertEquals(inValueOrder[value], TransportIssue.Companion.fromValue(value));
        }
        // 11 is one past the last known value and -1009 is negative; both resolve to UNKNOWN
        // instead of throwing.
        assertEquals(TransportIssue.UNKNOWN, TransportIssue.Companion.fromValue(11));
        assertEquals(TransportIssue.UNKNOWN, TransportIssue.Companion.fromValue(-1009));
    }
}
