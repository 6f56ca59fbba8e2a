// Stand-in for com.google.crypto.tink.subtle.PrfHmacJce (Tink): a PRF over a JCE Mac, one Mac per thread, under the name the merged code uses.
package crypto.mac;

import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Mac;

import prf.PseudoRandomFunction;

public final class MacConfig implements PseudoRandomFunction {
    public final String algorithm;
    public final Key key;
    private final ThreadLocalMac localMac;

    /**
     * Unlike Tink's PrfHmacJce, no key-length check: Tink rejects HMAC keys shorter than 16 bytes.
     */
    public MacConfig(String algorithm, Key key) {
        this.algorithm = algorithm;
        this.key = key;
        this.localMac = new ThreadLocalMac(this);
    }

    @Override
    public byte[] compute(byte[] input, int outputLength) throws InvalidAlgorithmParameterException {
        Mac mac = localMac.get();
        if (outputLength > mac.getMacLength()) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        mac.update(input);
        return Arrays.copyOf(mac.doFinal(), outputLength);
    }
}
