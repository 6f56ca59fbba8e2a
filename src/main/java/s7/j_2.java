package s7;

/** ScanContinuation's name for a successful printer result (printer.sdk.model.ReadData): a = its value. */
public interface j_2 extends k_2 {
    Object getA();
}
