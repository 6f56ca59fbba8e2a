package util;

import app.encoding.ByteRequest;

/**
 * The name PrinterSession gives the transports' connect parameters (ByteRequest).
 */
public abstract class ConnectParams extends ByteRequest {
}
