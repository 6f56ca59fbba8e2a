// Stand-in for HmacParameters.Variant (Tink), under the name the merged code uses.
package keys;

public enum HmacVariant {
    ZERO_SUFFIXED
}
