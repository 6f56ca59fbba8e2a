/*
 * Both constructors store only status and message; which one a caller uses depends on the outcome,
 * as their notes say.
 */
package common;

import status.PortStatus;

/**
 * Status and message of a port operation; a successful read also carries the bytes read.
 */
public final class PortResult {
    public final PortStatus status;
    public final String message;
    /**
     * Not final, and both constructors leave it null, so the bytes must be assigned after
     * construction.
     */
    public byte[] data;

    /** Used for failures and opens; flags is always 26. */
    public PortResult(int flags, PortStatus status, String message) {
        this.status = status;
        this.message = message;
    }

    /** Used for successful reads and writes; flags is always 0. */
    public PortResult(PortStatus status, String message, int flags) {
        this.status = status;
        this.message = message;
    }
}
