/*
 * Turns a TransportIssue into user-facing text at two levels of detail: localizedLabel gives one
 * specific label per issue, and localizedStatusLabel folds issues into three broader connection
 * outcomes. Each label pairs a dotted key with an English text. Both functions switch on the enum,
 * so a null issue throws NullPointerException before any case is tried.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

public final class SessionFailureKt {
    /**
     * Each of the eleven listed issues gets its own key under nsdk.transport_failure_code; the
     * key's last part does not always match the constant name, as with BLE_GATT_FAILURE and
     * platform_gatt_failure.
     */
    public static final TransportIssueLabel localizedLabel(final TransportIssue transportIssue) {
        switch (transportIssue) {
            case BLE_SERVICE_DISCOVERY_START_FAILED:
                return new TransportIssueLabel("nsdk.transport_failure_code.service_discovery_did_not_start", "Service discovery did not start");
            case BLE_SERVICE_DISCOVERY_FAILED:
                return new TransportIssueLabel("nsdk.transport_failure_code.service_discovery_failed", "Service discovery failed");
            case BLE_NOTIFY_SERVICE_MISSING:
                return new TransportIssueLabel("nsdk.transport_failure_code.notify_service_missing", "Notify service missing");
            case BLE_NOTIFY_CHARACTERISTIC_MISSING:
                return new TransportIssueLabel("nsdk.transport_failure_code.notify_characteristic_missing", "Notify characteristic missing");
            case BLE_NOTIFICATION_ENABLE_FAILED:
                return new TransportIssueLabel("nsdk.transport_failure_code.enabling_notifications_failed", "Enabling notifications failed");
            case BLE_NOTIFY_DESCRIPTOR_MISSING:
                return new TransportIssueLabel("nsdk.transport_failure_code.notify_descriptor_missing", "Notify descriptor missing");
            case BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED:
                return new TransportIssueLabel("nsdk.transport_failure_code.notify_descriptor_write_failed", "Notify descriptor write failed");
            case CONNECTION_TIMEOUT:
                return new TransportIssueLabel("nsdk.transport_failure_code.connection_timeout", "Connection timeout");
            case BLE_GATT_FAILURE:
                return new TransportIssueLabel("nsdk.transport_failure_code.platform_gatt_failure", "Platform GATT failure");
            case PLATFORM_ERROR:
                return new TransportIssueLabel("nsdk.transport_failure_code.platform_connection_status_error", "Platform connection status error");
            case UNKNOWN:
                return new TransportIssueLabel("nsdk.transport_failure_code.unknown_transport_error", "Unknown transport error");
            // Only a constant missing from the cases above lands here; it calls s_2.b and then
            // yields null.
            default:
                s_2.b();
                return null;
        }
    }

    /**
     * Example: BLE_NOTIFY_SERVICE_MISSING gives "Connection setup failed", CONNECTION_TIMEOUT
     * gives "Connection timed out", and BLE_GATT_FAILURE, PLATFORM_ERROR, UNKNOWN or any other
     * issue reaches the default and gives "Connection failed".
     */
    public static final TransportFailureStatusLabel localizedStatusLabel(final TransportIssue transportIssue) {
        switch (transportIssue) {
            case CONNECTION_TIMEOUT:
                return new TransportFailureStatusLabel("nsdk.transport_failure_status.connection_timed_out", "Connection timed out");
            case BLE_SERVICE_DISCOVERY_START_FAILED:
            case BLE_SERVICE_DISCOVERY_FAILED:
            case BLE_NOTIFY_SERVICE_MISSING:
            case BLE_NOTIFY_CHARACTERISTIC_MISSING:
            case BLE_NOTIFICATION_ENABLE_FAILED:
            case BLE_NOTIFY_DESCRIPTOR_MISSING:
            case BLE_NOTIFY_DESCRIPTOR_WRITE_FAILED:
                return new TransportFailureStatusLabel("nsdk.transport_failure_status.connection_setup_failed", "Connection setup failed");
            // Unlike localizedLabel, this default returns a label, so this function never returns
            // null.
            default:
                return new TransportFailureStatusLabel("nsdk.transport_failure_status.connection_failed", "Connection failed");
        }
    }
}
