/*
 * Two entry points that a caller drives with its own continuation instead of a suspend call. Each
 * returns either the result or a suspension marker.
 */
package transport;

/**
 * A printer link called with the caller's own continuation (ScanContinuation kinds 6 and 17):
 * close runs the read that closes the link (Transport.read), readWithin reads with a timeout in
 * milliseconds. Both answer with the printer result (printer.sdk.model.PrinterResult).
 */
public interface ContinuationLink {
    Object close(g9.c_2 continuation);

    Object readWithin(long timeout, g9.c_2 continuation);
}
