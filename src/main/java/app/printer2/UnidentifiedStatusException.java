/*
 * Reports that the printer gave no status that could be read, keeping the original failure as the
 * cause; as an IllegalStateException it is also caught by handlers for that type.
 */
package app.printer2;

public final class UnidentifiedStatusException extends IllegalStateException {
    public UnidentifiedStatusException(Exception exception) {
        super("\u8bbe\u5907\u672a\u63d0\u4f9b\u53ef\u8bc6\u522b\u72b6\u6001", exception);
    }
}
