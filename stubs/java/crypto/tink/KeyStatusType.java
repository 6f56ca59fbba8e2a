// Stand-in for com.google.crypto.tink.KeyStatus (Tink), under the name the merged code uses.
package crypto.tink;

/**
 * Only ENABLED; Tink's KeyStatus also has DISABLED and DESTROYED.
 */
public enum KeyStatusType {
    ENABLED
}
