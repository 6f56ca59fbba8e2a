/*
 * Pairs a success and a failure for open, write and read, plus one state for a pending permission
 * request.
 */
package status;

/**
 * Outcome of an operation of the port layer.
 */
public enum PortStatus {
    OpenPortSuccess,
    OpenPortFailed,
    OpenPortRequestPermission,
    WriteDataSuccess,
    WriteDataFailed,
    ReadDataSuccess,
    ReadDataFailed
}
