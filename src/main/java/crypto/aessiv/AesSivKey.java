/*
 * Holds one AES-SIV key as four final values set at construction. The overrides expose the
 * parameters and ID requirement through the Key API, while AesSivWrapper reads outputPrefix
 * directly when it groups primitives.
 */
package crypto.aessiv;

import app.encoding.Key;

import crypto.tink.Parameters;
import crypto.tink.secret.KeyData;
import crypto.tink.util.OutputPrefix;

/**
 * An AES-SIV key: its parameters, key material, output prefix and optional ID requirement.
 */
public final class AesSivKey extends Key {
    public final AesSivParameters parameters;
    public final KeyData keyData;
    public final OutputPrefix outputPrefix;
    /**
     * Boxed so it can be null, and getIdRequirement returns it unchanged.
     */
    public final Integer idRequirement;

    public AesSivKey(AesSivParameters parameters, KeyData keyData, OutputPrefix outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyData = keyData;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    @Override
    public final Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public final Parameters getParameters() {
        return parameters;
    }
}
