/*
 * Builds, once at class load, the AES256_SIV parameters: a 64-byte key with the TINK variant,
 * which AesSivRegistrar registers under that name.
 */
package crypto.aessiv;

import app.error.KeyTemplateException;

import app.util.CallbackTask;

public abstract class AesSivKeyTemplates {
    public static final AesSivParameters aes256SivKeyTemplate;

    private static AesSivParameters createAes256SivKeyTemplate() {
        try {
            CallbackTask builder = AesSivParameters.newBuilder();
            builder.setKeySizeBytes(64);
            builder.variant = AesSivVariant.TINK;
            return builder.build();
        } catch (Exception e) {
            // Being unchecked, this escapes the static initializer as ExceptionInInitializerError.
            throw new KeyTemplateException(e);
        }
    }

    static {
        aes256SivKeyTemplate = createAes256SivKeyTemplate();
    }
}
