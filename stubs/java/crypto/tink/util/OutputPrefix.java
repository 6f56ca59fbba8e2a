// Stand-in for com.google.crypto.tink.util.Bytes as a key's output prefix (Tink), under the name the merged code uses.
package crypto.tink.util;

import bytes.ByteArrayWrapper;

public final class OutputPrefix extends ByteArrayWrapper {
    public OutputPrefix(byte[] bytes) {
        super(bytes);
    }
}
