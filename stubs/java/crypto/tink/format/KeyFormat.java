// Stand-in for AesSivKeyManager's key deriver (Tink), under the name the merged code uses.
package crypto.tink.format;

public final class KeyFormat {
}
