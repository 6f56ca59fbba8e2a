/*
 * Builds, once at class load, the AES-SIV registration objects that AesSivRegistrar hands to its
 * registries: a key creator tied to AesSivKey and DeterministicAead, a type-info record carrying
 * the key type URL and symmetric material, a key format and a key template format.
 * validateParameters checks parameters by size and accepts only 64-byte keys.
 */
package crypto.aessiv;

import java.security.InvalidAlgorithmParameterException;

import app.camera2.CommandFormatter;

import app.util.Logger;

import crypto.tink.DeterministicAead;
import crypto.tink.format.KeyFormat;
import crypto.tink.format.KeyTemplateFormat;
import crypto.tink.internal.KeyCreatorInfo;
import crypto.tink.internal.KeyTypeInfo;
import crypto.tink.proto.KeyMaterialType;
import crypto.tink.proto.KeyProto;

public abstract class AesSivConstants {
    public static final KeyCreatorInfo KEY_CREATOR;

    public static final KeyTypeInfo KEY_TYPE_INFO;

    public static final KeyFormat KEY_FORMAT;

    public static final KeyTemplateFormat KEY_TEMPLATE_FORMAT;

    static {
        KEY_CREATOR = new KeyCreatorInfo(
                AesSivKey.class,
                DeterministicAead.class,
                new Logger(1)
        );
        KeyMaterialType materialType = KeyMaterialType.SYMMETRIC;
        // Runs before KEY_TYPE_INFO is built, so the proto setup is already done when the type
        // info is created.
        KeyProto.initialize();
        KEY_TYPE_INFO = new KeyTypeInfo(
                "type.googleapis.com/google.crypto.tink.AesSivKey",
                DeterministicAead.class,
                materialType
        );
        KEY_FORMAT = new KeyFormat();
        KEY_TEMPLATE_FORMAT = new KeyTemplateFormat(9);
    }

    public static void validateParameters(AesSivParameters parameters) throws InvalidAlgorithmParameterException {
        // Any other size is rejected. For example, 32 gives an exception whose message is built
        // from 32.
        if (parameters.keySizeBytes != 64) {
            throw new InvalidAlgorithmParameterException(CommandFormatter.appendAndBuild(
                    new StringBuilder("invalid key size: "), parameters.keySizeBytes,
                    ". Valid keys must have 64 bytes."));
        }
    }
}
