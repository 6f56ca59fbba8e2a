// Stand-in for com.google.crypto.tink.internal.KeyManagerRegistry (Tink): legacy key managers by type URL, under the name the merged code uses.
package crypto.tink.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class KeyTypeInfoRegistry {
    public static final KeyTypeInfoRegistry INSTANCE = new KeyTypeInfoRegistry();

    private final Map<String, KeyTypeInfo> keyTypes = new LinkedHashMap<>();

    public synchronized void registerKeyTypeInfo(KeyTypeInfo keyTypeInfo) {
        // Overwrites silently; Tink throws on a different manager for the same type URL.
        keyTypes.put(keyTypeInfo.typeUrl, keyTypeInfo);
    }
}
