package s7;

/** ScanContinuation's name for a printer result (printer.sdk.model.PrinterResult): b = getOrThrow. */
public interface k_2 {
    Object b();
}
