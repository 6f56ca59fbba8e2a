package runtime;

/** The empty holder ScannerSettingsFactory kind 16 produces. */
public final class Holder {
}
