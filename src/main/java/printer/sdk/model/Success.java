/*
 * Behaves exactly as ReadData; the constructor only forwards the value.
 */
package printer.sdk.model;

/**
 * The name some callers give ReadData.
 */
public final class Success<T> extends ReadData<T> {

    public Success(T value) {
        super(value);
    }
}
