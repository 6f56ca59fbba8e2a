// Stand-in for TinkFipsUtil.AlgorithmFipsCompatibility (Tink), under the name the merged code uses.
package crypto.tink.fips;

/**
 * Lacks Tink's ALGORITHM_REQUIRES_BORINGCRYPTO value.
 */
public enum FipsCompatibility {
    ALGORITHM_NOT_FIPS;

    /** An algorithm without FIPS approval may be used only outside FIPS-only mode. */
    public boolean isCompatible() {
        return !FipsStatus.isFipsEnabled();
    }
}
