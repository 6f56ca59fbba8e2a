// Stand-in for com.google.crypto.tink.Mac (Tink), under the name the merged code uses.
package auth;

import java.security.GeneralSecurityException;

public interface MessageAuthenticator {
    /**
     * Tink's Mac has computeMac and verifyMac, not encrypt.
     */
    byte[] encrypt(byte[] data) throws GeneralSecurityException;
}
