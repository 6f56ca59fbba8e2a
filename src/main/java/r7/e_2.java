package r7;

/**
 * ScanContinuation's name for a printer link (kinds 6 and 17), called with the caller's own
 * continuation: c reads (on transport.Transport, the read that closes the link), e reads with a
 * timeout in milliseconds. Both answer with the printer result (s7.k_2).
 */
public interface e_2 {
    Object c(g9.c_2 continuation);

    Object e(long timeout, g9.c_2 continuation);
}
