/*
 * Enumerates the ways device discovery over Bluetooth Low Energy can fail. The constants carry no
 * data and are told apart only by identity.
 */
package com.weltetra.scannersdk.model;

import enumentries.EntryList;

import enumsupport.EnumEntriesFactory;

public enum DiscoveryFailureCode {
    BLE_ADAPTER_DISABLED,
    BLE_SCANNER_UNAVAILABLE,
    BLE_FILTERED_SCAN_FAILED,
    BLE_FILTERED_SCAN_FALLBACK_FAILED,
    BLE_UNFILTERED_SCAN_FAILED,
    BLE_PERMISSION_DENIED;

    public static EntryList getEntries() {
        return ENTRIES;
    }

    private static final EntryList ENTRIES = EnumEntriesFactory.entriesOf(values());
}
