// Stand-in for com.google.crypto.tink.internal.PrimitiveConstructor (Tink), under the name the merged code uses.
package crypto.tink.internal;

import app.util.Logger;

public final class KeyCreatorInfo {
    public final Class keyClass;
    public final Class primitiveClass;
    public final Logger function;

    public KeyCreatorInfo(Class keyClass, Class primitiveClass, Logger function) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
        this.function = function;
    }
}
