package app.encoding;

/**
 * The parameters a printer SDK transport connects with; each transport takes its own kind.
 */
public abstract class ByteRequest {
}
