// Stand-in for com.google.crypto.tink.mac.AesCmacKey with its AesCmacParameters (Tink), under the name the merged code uses.
package keys;

import crypto.tink.secret.KeyData;
import crypto.tink.util.OutputPrefix;

public final class PrfMacKey {
    public static final class Params {
        public final int prfType;
        public final int tagSize;
        public final PrfMacVariant variant;

        public Params(int prfType, int tagSize, PrfMacVariant variant) {
            this.prfType = prfType;
            this.tagSize = tagSize;
            this.variant = variant;
        }
    }

    public final Params params;
    public final KeyData secret;
    public final OutputPrefix outputPrefix;

    public PrfMacKey(Params params, KeyData secret, OutputPrefix outputPrefix) {
        this.params = params;
        this.secret = secret;
        this.outputPrefix = outputPrefix;
    }
}
