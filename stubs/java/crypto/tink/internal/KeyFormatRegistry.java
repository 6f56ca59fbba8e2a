// Stand-in for com.google.crypto.tink.internal.MutableKeyDerivationRegistry (Tink), under the name the merged code uses.
package crypto.tink.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import crypto.tink.format.KeyFormat;

public final class KeyFormatRegistry {
    public static final KeyFormatRegistry INSTANCE = new KeyFormatRegistry();

    private final Map<Class, KeyFormat> derivers = new LinkedHashMap<>();

    public synchronized void registerKeyFormat(KeyFormat deriver, Class parametersClass) {
        // Silently replaces an earlier deriver; Tink throws on a different one already registered.
        derivers.put(parametersClass, deriver);
    }
}
