// Stand-in for com.google.crypto.tink.util.SecretBytes (Tink): key material, under the name the merged code uses.
package crypto.tink.secret;

import bytes.ByteArrayWrapper;

public final class KeyData {
    /**
     * Public field; Tink's SecretBytes releases its bytes only with a SecretKeyAccess token.
     */
    public final Object value;

    public KeyData(ByteArrayWrapper value) {
        this.value = value;
    }
}
