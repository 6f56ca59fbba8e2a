/*
 * Produces localized labels for discovery problems: one for a platform scan issue, one for a
 * failure code, and one status line summarising a whole DiscoveryFailure. Each label pairs a
 * localization key with English fallback text. The status line weighs the failure's code, its scan
 * issue and its recoverable flag, and the first rule that applies decides it.
 */
package com.weltetra.scannersdk.model;

import androidx.lifecycle.s_2;

public final class DiscoveryFailureKt {
    /**
     * Has one case for each of seven scan issues. The key suffixes are longer than the constant
     * names; THROTTLED, for example, uses "scan_requests_throttled".
     */
    public static final BleScanIssueLabel localizedLabel(BleScanIssue bleScanIssue) {
        switch (bleScanIssue) {
            case ALREADY_STARTED:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.scan_already_started", "Scan already started");
            case REGISTRATION_FAILED:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.scanner_registration_failed", "Scanner registration failed");
            case INTERNAL_ERROR:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.platform_internal_error", "Platform internal error");
            case FEATURE_UNSUPPORTED:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.scan_feature_unsupported", "Scan feature unsupported");
            case OUT_OF_HARDWARE_RESOURCES:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.out_of_hardware_resources", "Out of hardware resources");
            case THROTTLED:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.scan_requests_throttled", "Scan requests throttled");
            case UNKNOWN:
                return new BleScanIssueLabel("nsdk.ble_scan_issue.unknown_platform_scan_error", "Unknown platform scan error");
            default:
                s_2.b();
                return null;
        }
    }

    /**
     * Checks run in a fixed order: the failure code first (adapter disabled, scanner unavailable,
     * permission denied), then the scan issue (feature unsupported, hardware resources,
     * throttled), then the recoverable flag. So a BLE_FILTERED_SCAN_FAILED failure with issue
     * THROTTLED reads "Discovery throttled", while one with issue INTERNAL_ERROR falls through to
     * the flag.
     */
    public static final DiscoveryFailureStatusLabel localizedStatusLabel(DiscoveryFailure discoveryFailure) {
        if (discoveryFailure.getCode() == DiscoveryFailureCode.BLE_ADAPTER_DISABLED) {
            return new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.bluetooth_disabled", "Bluetooth disabled");
        }
        if (discoveryFailure.getCode() == DiscoveryFailureCode.BLE_SCANNER_UNAVAILABLE) {
            return new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.scanner_unavailable", "Scanner unavailable");
        }
        if (discoveryFailure.getCode() == DiscoveryFailureCode.BLE_PERMISSION_DENIED) {
            return new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.permission_denied", "Bluetooth permission denied");
        }
        if (discoveryFailure.getBleScanIssue() == BleScanIssue.FEATURE_UNSUPPORTED) {
            return new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.discovery_feature_unsupported", "Discovery feature unsupported");
        }
        if (discoveryFailure.getBleScanIssue() == BleScanIssue.OUT_OF_HARDWARE_RESOURCES) {
            return new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.ble_scan_resources_exhausted", "BLE scan resources exhausted");
        }
        if (discoveryFailure.getBleScanIssue() == BleScanIssue.THROTTLED) {
            return new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.discovery_throttled", "Discovery throttled");
        }
        // Reached only for the three scan-failure codes whose issue matched none of the checks
        // above. A recoverable failure gets the fallback-mode text; otherwise the result is
        // "Discovery failed".
        return discoveryFailure.getRecoverable() ? new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.discovery_downgraded_to_fallback_mode", "Discovery downgraded to fallback mode") : new DiscoveryFailureStatusLabel("nsdk.discovery_failure_status.discovery_failed", "Discovery failed");
    }

    /**
     * Covers all six codes. The keys use a "discovery_failure_code" prefix, separate from the
     * status keys even where the text matches, and BLE_UNFILTERED_SCAN_FAILED is worded as the
     * fallback scan.
     */
    public static final DiscoveryFailureCodeLabel localizedLabel(DiscoveryFailureCode discoveryFailureCode) {
        switch (discoveryFailureCode) {
            case BLE_ADAPTER_DISABLED:
                return new DiscoveryFailureCodeLabel("nsdk.discovery_failure_code.bluetooth_disabled", "Bluetooth disabled");
            case BLE_SCANNER_UNAVAILABLE:
                return new DiscoveryFailureCodeLabel("nsdk.discovery_failure_code.scanner_unavailable", "Scanner unavailable");
            case BLE_FILTERED_SCAN_FAILED:
                return new DiscoveryFailureCodeLabel("nsdk.discovery_failure_code.filtered_scan_failed", "Filtered scan failed");
            case BLE_FILTERED_SCAN_FALLBACK_FAILED:
                return new DiscoveryFailureCodeLabel("nsdk.discovery_failure_code.filtered_scan_fallback_failed", "Filtered scan fallback failed");
            case BLE_UNFILTERED_SCAN_FAILED:
                return new DiscoveryFailureCodeLabel("nsdk.discovery_failure_code.fallback_scan_failed", "Fallback scan failed");
            case BLE_PERMISSION_DENIED:
                return new DiscoveryFailureCodeLabel("nsdk.discovery_failure_code.permission_denied", "Bluetooth permission denied");
            default:
                s_2.b();
                return null;
        }
    }
}
