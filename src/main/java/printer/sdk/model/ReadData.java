package printer.sdk.model;

/**
 * A successful result and its value.
 */
public class ReadData<T> extends PrinterResult implements s7.j_2 {
    public final T value;

    public ReadData(T value) {
        this.value = value;
    }

    /** The name ScanContinuation gives value. */
    @Override
    public Object getA() {
        return value;
    }

    @Override
    public String toString() {
        return "ReadData(value=" + value + ")";
    }
}
