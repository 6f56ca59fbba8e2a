/*
 * Describes an AES-SIV setup by key size and prefix variant. Instances are value objects compared
 * by both fields, and newBuilder starts from a preset that callers adjust before build().
 */
package crypto.aessiv;

import java.util.Objects;

import app.camera2.CommandFormatter;

import app.util.CallbackTask;

import crypto.tink.Parameters;

/**
 * Parameters for AES-SIV.
 */
public final class AesSivParameters extends Parameters {
    public final int keySizeBytes; // The number of bytes of the AES-SIV key
    public final AesSivVariant variant; // The prefix Variant of AES-SIV keys

    public AesSivParameters(int keySizeBytes, AesSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }

    /** Creates a builder preset to the variant without prefix. */
    public static CallbackTask newBuilder() {
        CallbackTask builder = new CallbackTask(5, false);
        builder.idRequirement = null;
        // The default is the no-prefix variant, so a caller that wants TINK must set it, as
        // AesSivKeyTemplates does.
        builder.variant = AesSivVariant.NO_PREFIX;
        return builder;
    }

    @Override
    public final boolean hasIdRequirement() {
        // Every variant except NO_PREFIX needs an ID. For example, TINK returns true.
        return variant != AesSivVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof AesSivParameters)) {
            return false;
        }
        AesSivParameters that = (AesSivParameters) o;
        return that.keySizeBytes == keySizeBytes
                && that.variant == variant;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, plus the class, so equal parameters
        // share a hash.
        return Objects.hash(AesSivParameters.class, keySizeBytes, variant);
    }

    @Override
    public final String toString() {
        return CommandFormatter.appendAndBuild(
                new StringBuilder("AesSiv Parameters (variant: ").append(variant).append(", "), keySizeBytes,
                "-byte key)");
    }
}
