// Stand-in for com.google.crypto.tink.proto.RegistryConfig's field number (Tink), under the name the merged code uses.
package crypto.tink.proto;

public final class ProtoFields {
    private ProtoFields() {
    }

    public static final int CONFIG_NAME_FIELD_NUMBER = 1;
}
