// Stand-in for com.google.crypto.tink.prf.AesCmacPrfParameters (Tink), under the name the merged code uses.
package prf;

public final class PrfAlgorithms {
    public final int keySizeBytes;

    private PrfAlgorithms(int keySizeBytes) {
        this.keySizeBytes = keySizeBytes;
    }

    public static PrfAlgorithms forType(int keySizeBytes) {
        if (keySizeBytes != 16 && keySizeBytes != 32) {
            // Tink's AesCmacPrfParameters throws a checked GeneralSecurityException here, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("Invalid key size " + keySizeBytes + "; only 16-byte and 32-byte AES keys are supported");
        }
        return new PrfAlgorithms(keySizeBytes);
    }
}
