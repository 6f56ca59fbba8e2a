/*
 * A three-method contract: write reports its outcome as a boolean, disconnect takes a platform
 * code, and stop takes nothing.
 */
package scanner.spp;

/** One transport link to a scanner: write bytes, end it with a platform status, or stop it silently. */
public interface Connection {
    boolean write(byte[] data);

    void disconnect(int platformError);

    void stop();
}
