/*
 * A singleton made of static fields. logger points at SessionManager's log buffer. lazyInstance is
 * built through LazyFactory in synchronized mode from ScannerSettingsFactory kind 7.
 */
package scanner;

import app.encoding.LazyFactory;

import fileselector.plugin.ScannerSettingsFactory;

import runtime.LazyMode;

import scanner.session.SdkLog;
import scanner.session.SessionManager;

/**
 * The SDK core as ScannerSettingsFactory names it: the SDK log buffer (SessionManager's) and the
 * lazily read localization entries of the native core (ScannerSettingsFactory kind 7).
 */
public final class ScannerCore {
    public static final ScannerCore INSTANCE = new ScannerCore();
    public static final SdkLog logger = SessionManager.logMessages;
    public static final Object lazyInstance = LazyFactory.create(LazyMode.SYNCHRONIZED, new ScannerSettingsFactory(7));

    private ScannerCore() {
    }
}
