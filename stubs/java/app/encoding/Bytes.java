// Stand-in for com.google.crypto.tink.subtle.Bytes (Tink), under the name the merged code uses.
package app.encoding;

public final class Bytes {
    private Bytes() {
    }

    public static byte[] concat(byte[] first, byte[] second) {
        // Unlike Tink, no check that the sum overflows.
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
