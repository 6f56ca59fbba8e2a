// Stand-in for com.google.crypto.tink.internal.MutableKeyCreationRegistry (Tink), under the name the merged code uses.
package crypto.tink.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import crypto.tink.format.KeyTemplateFormat;

public final class KeyTemplateFormatRegistry {
    public static final KeyTemplateFormatRegistry INSTANCE = new KeyTemplateFormatRegistry();

    private final Map<Class, KeyTemplateFormat> creators = new LinkedHashMap<>();

    public synchronized void registerKeyTemplateFormat(KeyTemplateFormat creator, Class parametersClass) {
        // Silently replaces an earlier creator; Tink throws on a different one for the same class.
        creators.put(parametersClass, creator);
    }
}
