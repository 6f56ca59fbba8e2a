// Stand-in for com.google.crypto.tink.config.TinkFips (Tink), under the name the merged code uses.
package crypto.tink.fips;

public final class FipsStatus {
    private FipsStatus() {
    }

    /** This build has no FIPS-only mode. */
    public static boolean isFipsEnabled() {
        return false;
    }
}
