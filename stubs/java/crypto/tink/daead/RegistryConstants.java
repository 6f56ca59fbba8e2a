// Stand-in for the serializers and parsers of com.google.crypto.tink.daead.internal.AesSivProtoSerialization (Tink), under the name the merged code uses.
package crypto.tink.daead;

public final class RegistryConstants {
    private RegistryConstants() {
    }

    // Registration handles only: this build never serializes AES-SIV keys.
    public static final Object KEY_SERIALIZER = new Object();
    public static final Object KEY_PARSER = new Object();
    public static final Object PARAMETERS_SERIALIZER = new Object();
    public static final Object PARAMETERS_PARSER = new Object();
}
