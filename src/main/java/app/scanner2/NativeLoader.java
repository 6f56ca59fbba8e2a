/*
 * Runs once at class load. It tries to load the ScannerSDKNative library, records the outcome in
 * nativeResult, and then builds lazyValue as a synchronized lazy holder around a
 * ScannerSettingsFactory.
 */
package app.scanner2;

import app.encoding.LazyFactory;
import fileselector.plugin.ScannerSettingsFactory;
import runtime.Done;
import runtime.Failure;
import runtime.LazyMode;

public abstract class NativeLoader {
    // Outcome of loading the native library: Done.INSTANCE or a Failure holding the error.
    public static final Object nativeResult;
    public static final Object lazyValue;

    static {
        Object result;
        try {
            System.loadLibrary("ScannerSDKNative");
            result = Done.INSTANCE;
        } catch (Throwable e) {
            // Catching Throwable also covers UnsatisfiedLinkError, so a missing library leaves a
            // Failure instead of breaking class initialization.
            result = new Failure(e);
        }
        nativeResult = result;
        lazyValue = LazyFactory.create(LazyMode.SYNCHRONIZED, new ScannerSettingsFactory(15));
    }
}
