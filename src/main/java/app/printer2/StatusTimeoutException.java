/*
 * Reports that waiting for the printer's status timed out, keeping the original failure as the
 * cause; queryStatus throws it only for completion polls.
 */
package app.printer2;

public final class StatusTimeoutException extends RuntimeException {
    public StatusTimeoutException(Exception exception) {
        super("\u7b49\u5f85\u8bbe\u5907\u72b6\u6001\u8d85\u65f6", exception);
    }
}
