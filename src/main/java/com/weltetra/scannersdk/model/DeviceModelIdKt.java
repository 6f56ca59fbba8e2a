/*
 * Supplies an English fallback name for each DeviceModelId constant from a fixed map, looked up by
 * displayName.
 */
package com.weltetra.scannersdk.model;

import collections.MapBuilder;

import java.util.Map;

import tuples.Pair;

public final class DeviceModelIdKt {
    /**
     * Holds one entry per DeviceModelId constant (17 pairs for 17 constants), so every current
     * constant has a name, and a new constant needs a pair here too. Physical models use the same
     * spelling as the keys fromModelKey accepts, such as "NT-1228BC".
     */
    private static final Map<DeviceModelId, String> fallbackDeviceModelNames = MapBuilder.buildMap(new Pair[] {new Pair(
            DeviceModelId.UNKNOWN, "Unknown"), new Pair(DeviceModelId.NT91, "NT-91"), new Pair(
            DeviceModelId.NT1228BC, "NT-1228BC"), new Pair(DeviceModelId.C750, "C750"), new Pair(
            DeviceModelId.CS7501, "CS7501"), new Pair(DeviceModelId.CS8501, "CS8501"), new Pair(
            DeviceModelId.CS9501, "CS9501"), new Pair(DeviceModelId.C740, "C740"), new Pair(
            DeviceModelId.TEMPLATE_MODULE_NT212X, "NT212X module template"), new Pair(
            DeviceModelId.TEMPLATE_MODULE_NTC06H, "NTC06H module template"), new Pair(
            DeviceModelId.TEMPLATE_MODULE_NT280H, "NT280H module template"), new Pair(
            DeviceModelId.TEMPLATE_MODULE_SE4750, "SE4750 module template"), new Pair(
            DeviceModelId.TEMPLATE_MASTER_ONLY_NTC06H, "NTC06H master-only template"), new Pair(
            DeviceModelId.TEMPLATE_MASTER_WITH_MODULE_NT212X, "NT212X master+module template"), new Pair(
            DeviceModelId.TEMPLATE_MASTER_WITH_MODULE_NTC06H, "NTC06H master+module template"), new Pair(
            DeviceModelId.TEMPLATE_MASTER_WITH_MODULE_NT280H, "NT280H master+module template"), new Pair(
            DeviceModelId.TEMPLATE_MASTER_WITH_MODULE_SE4750, "SE4750 master+module template")});

    /**
     * Returns the map entry for the given id via MapBuilder.lookup. For example, C740 gives "C740"
     * and TEMPLATE_MASTER_ONLY_NTC06H gives "NTC06H master-only template".
     */
    public static final String displayName(DeviceModelId deviceModelId) {
        return (String) MapBuilder.lookup(fallbackDeviceModelNames, deviceModelId);
    }
}
