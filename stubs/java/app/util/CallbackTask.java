// Stand-in for AesSivParameters.Builder (Tink), under the name of the class R8 merged it into.
package app.util;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import crypto.aessiv.AesSivParameters;
import crypto.aessiv.AesSivVariant;

public final class CallbackTask {
    public final int kind;
    public final boolean flag;
    public Integer idRequirement;
    /**
     * Set directly, since there is no setVariant as in Tink's builder.
     */
    public AesSivVariant variant;
    private Integer keySizeBytes;

    public CallbackTask(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** AES-SIV keys are 32, 48 or 64 bytes. */
    public CallbackTask setKeySizeBytes(int keySizeBytes) throws InvalidAlgorithmParameterException {
        if (keySizeBytes != 32 && keySizeBytes != 48 && keySizeBytes != 64) {
            throw new InvalidAlgorithmParameterException("Invalid key size " + keySizeBytes + "; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported");
        }
        this.keySizeBytes = keySizeBytes;
        return this;
    }

    public AesSivParameters build() throws GeneralSecurityException {
        if (keySizeBytes == null) {
            throw new GeneralSecurityException("Key size is not set");
        }
        if (variant == null) {
            throw new GeneralSecurityException("Variant is not set");
        }
        return new AesSivParameters(keySizeBytes, variant);
    }
}
