// Stand-in for AesCmacParameters.Variant (Tink), under the name the merged code uses.
package keys;

public enum PrfMacVariant {
    ZERO_SUFFIXED
}
