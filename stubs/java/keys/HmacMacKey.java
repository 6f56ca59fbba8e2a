// Stand-in for com.google.crypto.tink.mac.HmacKey with its HmacParameters (Tink), under the name the merged code uses.
package keys;

import crypto.tink.secret.KeyData;
import crypto.tink.util.OutputPrefix;

public final class HmacMacKey {
    public static final class Params {
        public final String hashType;
        public final int tagSize;
        public final HmacVariant variant;

        public Params(String hashType, int tagSize, HmacVariant variant) {
            this.hashType = hashType;
            this.tagSize = tagSize;
            this.variant = variant;
        }
    }

    public final Params params;
    public final KeyData secret;
    public final OutputPrefix outputPrefix;

    public HmacMacKey(Params params, KeyData secret, OutputPrefix outputPrefix) {
        this.params = params;
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
