/*
 * Declares the SDK's native entry points as instance methods with no Java bodies, reached through
 * the single INSTANCE. The calls fall into groups: core lifecycle and compatibility checks,
 * discovery control and failure reports, and inbound BLE and SPP link events and packets fed to
 * the core by address. Per-session commands are keyed by the long handle from nativeConnectEx, and
 * catalog lookups by model key and transport or by locale. Each name and parameter list must match
 * what the native library binds, so renaming, reordering or retyping a parameter breaks the
 * binding.
 */
package com.weltetra.scannersdk.jni;

import com.weltetra.scannersdk.model.BatteryInfo;
import com.weltetra.scannersdk.model.CapabilityDomain;
import com.weltetra.scannersdk.model.CapabilityEntry;
import com.weltetra.scannersdk.model.CapabilityLabel;
import com.weltetra.scannersdk.model.CapabilityValueResult;
import com.weltetra.scannersdk.model.CommandResponse;
import com.weltetra.scannersdk.model.DataRuleKindLabel;
import com.weltetra.scannersdk.model.DeviceCapabilitySummary;
import com.weltetra.scannersdk.model.DeviceModelProfile;
import com.weltetra.scannersdk.model.ScannerInfo;
import com.weltetra.scannersdk.model.SdkLocalizationEntry;
import com.weltetra.scannersdk.model.SessionInitializationResult;
import com.weltetra.scannersdk.model.SessionOperationSupport;
import com.weltetra.scannersdk.model.SettingCodeEntry;
import com.weltetra.scannersdk.model.SettingCodeResult;
import com.weltetra.scannersdk.model.StorageUsage;
import com.weltetra.scannersdk.model.SupportedDeviceModel;

import java.util.List;

public final class ScannerJni {
    /**
     * Because every native method here is an instance method, callers go through this shared
     * object.
     */
    public static final ScannerJni INSTANCE = new ScannerJni();

    /**
     * The rule value and its argument travel as raw byte arrays; the kind is an int code, the same
     * type that nativeGetDataRuleKindLabel takes.
     */
    public final native CommandResponse nativeApplyDataRule(long sessionHandle, int ruleKind, byte[] ruleValue, byte[] ruleArgument);

    public final native SettingCodeResult nativeBuildSettingCode(String modelKey, int transport, String entryKey, byte[] value);

    /**
     * Returns the long session handle that the session-scoped methods below take as their first
     * argument.
     */
    public final native long nativeConnectEx(String address, int transport, String modelKey, boolean autoReconnect);

    /**
     * Takes the handle from nativeConnectEx and returns an int rather than a CommandResponse.
     */
    public final native int nativeDisconnect(long sessionHandle);

    public final native CommandResponse nativeExecuteCapabilityAction(long sessionHandle, String capabilityKey, byte[] argument);

    /**
     * Lookups such as this one take model key and transport together, while
     * nativeFindCapabilityLabel is keyed by locale, domain and entry instead.
     */
    public final native CapabilityEntry nativeFindCapabilityEntry(String modelKey, int transport, String capabilityKey);

    public final native CapabilityLabel nativeFindCapabilityLabel(int locale, String domainKey, String entryKey);

    public final native SettingCodeEntry nativeFindSettingCodeEntry(String modelKey, int transport, String entryKey);

    public final native BatteryInfo nativeGetBatteryInfo(long sessionHandle);

    public final native BatteryInfo nativeGetCachedBatteryInfo(long sessionHandle);

    public final native ScannerInfo nativeGetCachedInfo(long sessionHandle);

    public final native List<CapabilityDomain> nativeGetCapabilityDomains(String modelKey, int transport);

    public final native List<CapabilityEntry> nativeGetCapabilityEntries(String modelKey, int transport);

    public final native List<CapabilityLabel> nativeGetCapabilityLabels(int locale);

    public final native DataRuleKindLabel nativeGetDataRuleKindLabel(int ruleKind);

    public final native DeviceCapabilitySummary nativeGetDeviceCapabilitySummary(long sessionHandle);

    public final native DeviceModelProfile nativeGetDeviceModelProfile(String modelKey);

    public final native List<SdkLocalizationEntry> nativeGetLocalizationEntries();

    public final native String nativeGetResolvedModelKey(long sessionHandle);

    public final native SessionOperationSupport nativeGetSessionOperationSupport(long sessionHandle);

    public final native List<SettingCodeEntry> nativeGetSettingCodeEntries(String modelKey, int transport);

    public final native StorageUsage nativeGetStorageUsage(long sessionHandle);

    public final native List<SupportedDeviceModel> nativeGetSupportedDeviceModels(int transport);

    public final native int nativeInitialize();

    public final native SessionInitializationResult nativeInitializeSession(long sessionHandle);

    /**
     * Takes the caller's ABI version as an int and answers with a boolean, while the lifecycle
     * calls around it return ints.
     */
    public final native boolean nativeIsAbiCompatible(int abiVersion);

    public final native int nativeOnBleDisconnected(String address, int status);

    /**
     * Uses the same paired arrays as onDiscoveredDevice (ids with dataValues, service-data UUIDs
     * with their values), but localName and dataValues sit in different parameter positions.
     */
    public final native boolean nativeOnBleDiscoveryAdvertisement(String address, String name, String[] serviceUuids, int[] dataIds, int rssi,
            boolean hasRssi, String localName, byte[][] dataValues, String[] serviceDataUuids, byte[][] serviceDataValues, int advertisement);

    /**
     * The BLE and SPP inbound calls identify the link by an address string, not by a session
     * handle, and return int codes.
     */
    public final native int nativeOnBlePacket(String address, byte[] packet);

    public final native int nativeOnBleReady(String address);

    public final native int nativeOnSppDisconnected(String address, int status);

    public final native int nativeOnSppPacket(String address, byte[] packet);

    public final native int nativeOnSppReady(String address);

    public final native CapabilityValueResult nativeReadCapabilityValue(long sessionHandle, String capabilityKey);

    public final native ScannerInfo nativeRefreshInfo(long sessionHandle);

    public final native int nativeRegisterCallbacks();

    /** Frees the core's sessions and stops its discovery; the plug-in's release calls it. */
    public final native int nativeRelease();

    /**
     * The discovery failure reports return nothing; errorCode, detailCode and the fallback flag go
     * to the core as given.
     */
    public final native void nativeReportBleDiscoveryAsyncFailure(int errorCode, int detailCode, boolean fallback);

    public final native void nativeReportBleDiscoveryFallbackStartFailure();

    public final native void nativeReportBleDiscoveryPermissionDenied();

    public final native void nativeReportBleDiscoveryUnavailable(boolean unsupported, boolean disabled);

    public final native CommandResponse nativeSetAckBeepEnabled(long sessionHandle, boolean enabled);

    public final native CommandResponse nativeSetBluetoothName(long sessionHandle, String name);

    /**
     * The timestamp travels as a long, with a separate int offset.
     */
    public final native CommandResponse nativeSetRtcTimestamp(long sessionHandle, long timestamp, int offset);

    /**
     * Unlike the neighbouring setters, this returns an int rather than a CommandResponse.
     */
    public final native int nativeSetScanTextTerminator(long sessionHandle, byte[] terminator);

    public final native CommandResponse nativeSetVibrationEnabled(long sessionHandle, boolean enabled);

    public final native int nativeShutdown();

    /**
     * Transport is an int here and in the catalog lookups, while the filter is a free string.
     */
    public final native int nativeStartDiscovery(int transport, String filter);

    public final native int nativeStopDiscovery();

    public final native int nativeTriggerScan(long sessionHandle);

    public final native String nativeVersion();

    public final native int nativeWaitUntilReady(long sessionHandle, int timeoutMs);

    /**
     * persist is the only extra flag on writes; the matching nativeReadCapabilityValue takes just
     * the handle and the key.
     */
    public final native CommandResponse nativeWriteCapabilityValue(long sessionHandle, String capabilityKey, byte[] value, boolean persist);
}
