/*
 * Computes SHA-256 digests of byte arrays and files and turns each digest into a string through
 * d9.i_2.o with a ByteFormatter; emptyList just hands back PrintJobStore.TERMINAL_STATES. hashFile
 * streams the file through an 8 KB buffer, closes it and then formats the digest, and any
 * exception, checked ones included, leaves through sneakyThrow without being declared.
 */
package app.notify;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import app.printer2.ByteFormatter;
import app.printer2.PrintJobStore;

import kotlin.io.CloseableKt;

public abstract class DigestUtil {
    public static List emptyList() {
        return PrintJobStore.TERMINAL_STATES;
    }

    public static String sha256Hex(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);
        return d9.i_2.o(digest, "", new ByteFormatter(6));
    }

    public static String hashFile(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            FileInputStream stream = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                while (true) {
                    int read = stream.read(buffer);
                    // read returns -1 at end of stream, which ends the loop; each positive count
                    // feeds only the filled part of the buffer to the digest.
                    if (read < 0) {
                        break;
                    }
                    digest.update(buffer, 0, read);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // The stream goes to closeFinally together with the pending exception before that
                    // exception propagates.
                    CloseableKt.closeFinally(stream, e);
                }
            }
            stream.close();
            byte[] bytes = digest.digest();
            return d9.i_2.o(bytes, "", new ByteFormatter(5));
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so nothing is ever returned here; the throw form just
            // marks this path as ending.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable passes through unchanged.
        throw (T) thrown;
    }
}
