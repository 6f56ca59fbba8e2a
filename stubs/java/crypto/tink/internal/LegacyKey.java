// Stand-in for com.google.crypto.tink.internal.LegacyProtoKey (Tink), under the name the merged code uses.
package crypto.tink.internal;

import app.encoding.Key;
import crypto.tink.Parameters;
import crypto.tink.util.OutputPrefix;

public final class LegacyKey extends Key {
    public final Parameters parameters;
    public final OutputPrefix outputPrefix;
    public final Integer idRequirement;

    /**
     * Takes parameters, prefix and id directly; Tink's LegacyProtoKey derives them from a key
     * serialization.
     */
    public LegacyKey(Parameters parameters, OutputPrefix outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }

    public OutputPrefix getOutputPrefix() {
        return outputPrefix;
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }

    @Override
    public Parameters getParameters() {
        return parameters;
    }
}
