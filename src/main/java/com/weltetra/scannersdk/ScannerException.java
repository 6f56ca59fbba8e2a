/*
 * Carries a failed operation's name and integer error code as an IllegalStateException, plus an
 * optional DiscoveryFailure. The failure can be set at construction or attached later through the
 * release-internal setter. When no message is given, the text is built from the operation and the
 * code, e.g. ("connect", 5, null) gives "connect failed: error=5".
 */
package com.weltetra.scannersdk;

import com.weltetra.scannersdk.model.DiscoveryFailure;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScannerException extends IllegalStateException {
    private final String operation;
    private final int errorCode;
    /**
     * Unlike the two final fields, this one can be filled in after the exception exists; it stays
     * null until it is set.
     */
    private DiscoveryFailure discoveryFailure;

    public ScannerException(String operation, int errorCode, String message) {
        super(message == null ? operation + " failed: error=" + errorCode : message);
        this.operation = operation;
        this.errorCode = errorCode;
    }

    public final DiscoveryFailure getDiscoveryFailure() {
        return this.discoveryFailure;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getOperation() {
        return this.operation;
    }

    public final void setDiscoveryFailure$sdk_release(DiscoveryFailure discoveryFailure) {
        this.discoveryFailure = discoveryFailure;
    }

    // bit 4 of the mask means the message argument was omitted
    public /* synthetic */ ScannerException(String operation, int errorCode, String message, int defaultsMask, DefaultConstructorMarker marker) {
        this(operation, errorCode, (defaultsMask & 4) != 0 ? null : message);
    }

    public ScannerException(String operation, int errorCode, String message, DiscoveryFailure discoveryFailure) {
        this(operation, errorCode, message);
        this.discoveryFailure = discoveryFailure;
    }
}
