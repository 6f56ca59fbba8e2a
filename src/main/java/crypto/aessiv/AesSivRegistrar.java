/*
 * Registers AES-SIV with the crypto registries when the class is first loaded. The wrapper and the
 * legacy key creator are registered first, and in FIPS mode nothing more happens. Otherwise, when
 * non-FIPS algorithms are allowed, it adds the serializers and parsers, the AES-SIV key creator,
 * two named templates, the key format, the template format and the type info. When they are not
 * allowed, it only logs a warning.
 */
package crypto.aessiv;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import app.util.CallbackTask;

import crypto.tink.Errors;
import crypto.tink.daead.RegistryConstants;
import crypto.tink.fips.FipsCompatibility;
import crypto.tink.fips.FipsStatus;
import crypto.tink.internal.KeyCreatorInfo;
import crypto.tink.internal.KeyFormatRegistry;
import crypto.tink.internal.KeyTemplateFormatRegistry;
import crypto.tink.internal.KeyTemplateRegistry;
import crypto.tink.internal.KeyTypeInfoRegistry;
import crypto.tink.internal.KeyTypeRegistry;
import crypto.tink.internal.PrimitiveRegistryEntry;
import crypto.tink.proto.ProtoFields;

public abstract class AesSivRegistrar {
    public static void register() throws GeneralSecurityException {
        KeyTypeRegistry.INSTANCE.registerPrimitiveWrapper(AesSivWrapper.INSTANCE);
        KeyTypeRegistry.INSTANCE.registerKeyCreator(AesSivWrapper.keyCreator);
        // Returns after registering only the wrapper and the legacy creator, so no AES-SIV
        // templates or parsers are added in FIPS mode.
        if (FipsStatus.isFipsEnabled()) {
            return;
        }
        // Loads the AES-SIV constants even when the algorithm is not registered
        KeyCreatorInfo keyCreator = AesSivConstants.KEY_CREATOR;
        if (FipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            PrimitiveRegistryEntry serialization = PrimitiveRegistryEntry.INSTANCE;
            serialization.registerKeySerializer(RegistryConstants.KEY_SERIALIZER);
            serialization.registerKeyParser(RegistryConstants.KEY_PARSER);
            serialization.registerParametersSerializer(RegistryConstants.PARAMETERS_SERIALIZER);
            serialization.registerParametersParser(RegistryConstants.PARAMETERS_PARSER);
            KeyTypeRegistry.INSTANCE.registerKeyCreator(AesSivConstants.KEY_CREATOR);
            KeyTemplateRegistry templateRegistry = KeyTemplateRegistry.INSTANCE;
            HashMap map = new HashMap<>();
            // Both templates use 64-byte keys and differ only in variant: TINK here and NO_PREFIX
            // for the raw one.
            map.put("AES256_SIV", AesSivKeyTemplates.aes256SivKeyTemplate);
            CallbackTask builder = AesSivParameters.newBuilder();
            builder.setKeySizeBytes(64);
            builder.variant = AesSivVariant.NO_PREFIX;
            map.put("AES256_SIV_RAW", builder.build());
            // Passed as an unmodifiable view, so the registry cannot change the template map
            // through it.
            templateRegistry.registerTemplates(Collections.unmodifiableMap(map));
            KeyFormatRegistry.INSTANCE.registerKeyFormat(AesSivConstants.KEY_FORMAT, AesSivParameters.class);
            KeyTemplateFormatRegistry.INSTANCE.registerKeyTemplateFormat(
                    AesSivConstants.KEY_TEMPLATE_FORMAT, AesSivParameters.class);
            KeyTypeInfoRegistry.INSTANCE.registerKeyTypeInfo(AesSivConstants.KEY_TYPE_INFO);
        }
        else {
            Errors.logWarning("Registering AES SIV is not supported in FIPS mode");
        }
    }

    static {
        int configNameField = ProtoFields.CONFIG_NAME_FIELD_NUMBER;
        try {
            // Any GeneralSecurityException becomes ExceptionInInitializerError, so a failed
            // registration leaves the class unusable.
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
