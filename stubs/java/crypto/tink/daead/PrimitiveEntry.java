// Stand-in for WrappedDeterministicAead.DeterministicAeadWithId (Tink), under the name the merged code uses.
package crypto.tink.daead;

import crypto.tink.DeterministicAead;

public final class PrimitiveEntry {
    public final DeterministicAead primitive;
    public final int keyId;

    public PrimitiveEntry(DeterministicAead primitive, int keyId) {
        this.primitive = primitive;
        this.keyId = keyId;
    }
}
