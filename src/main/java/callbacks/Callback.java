package callbacks;

/** The callback ScannerSettingsFactory's one-argument constructor takes (and does not keep). */
public interface Callback {
}
