// Stand-in for com.google.crypto.tink.prf.Prf (Tink), under the name the merged code uses.
package prf;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface PseudoRandomFunction {
    /**
     * Tink's Prf.compute declares GeneralSecurityException, of which these five are all
     * subclasses.
     */
    byte[] compute(byte[] input, int outputLength)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException;
}
