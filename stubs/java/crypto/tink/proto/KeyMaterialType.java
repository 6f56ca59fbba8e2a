// Stand-in for com.google.crypto.tink.proto.KeyData.KeyMaterialType (Tink), under the name the merged code uses.
package crypto.tink.proto;

/**
 * Only SYMMETRIC; Tink's enum also has asymmetric, remote and unknown kinds.
 */
public enum KeyMaterialType {
    SYMMETRIC
}
