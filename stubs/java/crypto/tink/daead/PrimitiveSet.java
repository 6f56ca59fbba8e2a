// Stand-in for the wrapped keyset primitive WrappedDeterministicAead (Tink), under the name the merged code uses.
package crypto.tink.daead;

import crypto.tink.DeterministicAead;
import crypto.tink.internal.PrefixMap;

/**
 * No encrypt or decrypt here, unlike Tink's wrapped primitive.
 */
public final class PrimitiveSet implements DeterministicAead {
    public final PrimitiveEntry primary;
    public final PrefixMap byPrefix;

    public PrimitiveSet(PrimitiveEntry primary, PrefixMap byPrefix) {
        this.primary = primary;
        this.byPrefix = byPrefix;
    }
}
