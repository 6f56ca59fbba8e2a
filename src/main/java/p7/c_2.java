package p7;

/** ScanContinuation's name for the native loader (app.scanner2.NativeLoader): reading a loads the library first. */
public final class c_2 {
    public static final Object a = app.scanner2.NativeLoader.nativeResult;

    private c_2() {
    }
}
