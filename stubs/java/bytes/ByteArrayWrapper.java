// Stand-in for com.google.crypto.tink.util.Bytes (Tink): an immutable byte sequence compared by content, under the name the merged code uses.
package bytes;

import java.util.Arrays;

public class ByteArrayWrapper {
    /**
     * The public field exposes the array, while Tink's Bytes keeps it private.
     */
    public final byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteArrayWrapper && Arrays.equals(bytes, ((ByteArrayWrapper) o).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
