// Stand-in for com.google.crypto.tink.internal.MutableParametersRegistry (Tink): named parameters, under the name the merged code uses.
package crypto.tink.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyTemplateRegistry {
    public static final KeyTemplateRegistry INSTANCE = new KeyTemplateRegistry();

    private final Map<String, Object> templates = new LinkedHashMap<>();

    public synchronized void registerTemplates(Map<String, ?> named) {
        // Overwrites existing names; Tink throws when a name already maps to other parameters.
        templates.putAll(named);
    }
}
