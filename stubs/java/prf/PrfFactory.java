// Stand-in for com.google.crypto.tink.prf.AesCmacPrfKey (Tink), under the name the merged code uses.
package prf;

import bytes.ByteArrayWrapper;
import crypto.tink.secret.KeyData;

public final class PrfFactory {
    public final PrfAlgorithms parameters;
    public final KeyData secret;

    private PrfFactory(PrfAlgorithms parameters, KeyData secret) {
        this.parameters = parameters;
        this.secret = secret;
    }

    public static PrfFactory create(PrfAlgorithms parameters, KeyData secret) {
        if (((ByteArrayWrapper) secret.value).bytes.length != parameters.keySizeBytes) {
            // Tink's AesCmacPrfKey.create throws a checked GeneralSecurityException on this
            // mismatch instead.
            throw new IllegalArgumentException("Key size mismatch");
        }
        return new PrfFactory(parameters, secret);
    }
}
