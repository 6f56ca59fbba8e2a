/*
 * Enumerates seven kinds of BLE scan issue that carry no numeric code, and getEntries returns the
 * entries list that is built once from values().
 */
package com.weltetra.scannersdk.model;

import j9.a_2;

import app.encoding.EnumEntriesHelper;

public enum BleScanIssue {
    ALREADY_STARTED,
    REGISTRATION_FAILED,
    INTERNAL_ERROR,
    FEATURE_UNSUPPORTED,
    OUT_OF_HARDWARE_RESOURCES,
    THROTTLED,
    UNKNOWN;

    private static final a_2 $ENTRIES = EnumEntriesHelper.enumEntries(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
