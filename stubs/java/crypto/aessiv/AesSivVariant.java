// Stand-in for AesSivParameters.Variant (Tink), under the name the merged code uses.
package crypto.aessiv;

/**
 * Has no CRUNCHY value, which Tink's variant also has.
 */
public enum AesSivVariant {
    TINK,
    NO_PREFIX
}
