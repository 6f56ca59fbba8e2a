// Stand-in for Tink's legacy key manager (LegacyKeyManagerImpl) for one key type, under the name the merged code uses.
package crypto.tink.internal;

import crypto.tink.proto.KeyMaterialType;

public final class KeyTypeInfo {
    public final String typeUrl;
    public final Class primitiveClass;
    public final KeyMaterialType materialType;

    public KeyTypeInfo(String typeUrl, Class primitiveClass, KeyMaterialType materialType) {
        this.typeUrl = typeUrl;
        this.primitiveClass = primitiveClass;
        this.materialType = materialType;
    }
}
