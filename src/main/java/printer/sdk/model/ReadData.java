/*
 * Wraps a value of any type in the success subtype of PrinterResult; toString shows the wrapped
 * value.
 */
package printer.sdk.model;

/**
 * A successful result and its value.
 */
public class ReadData<T> extends PrinterResult {
    public final T value;

    public ReadData(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "ReadData(value=" + value + ")";
    }
}
