/*
 * Turns a keyset into a deterministic AEAD PrimitiveSet. wrapKeyset creates a primitive for each
 * enabled entry and finds that key's output prefix from AesSivKey or LegacyKey. It groups the
 * entries by prefix in a map, which becomes a PrefixMap beside a primary entry. AesSivRegistrar
 * registers the shared INSTANCE together with keyCreator for legacy keys.
 */
package crypto.aessiv;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.encoding.Key;

import app.print.PrimitiveFactory;

import app.util.Logger;

import io.flutter.plugin.editing.h_2;

import crypto.tink.DeterministicAead;
import crypto.tink.Errors;
import crypto.tink.KeyStatusType;
import crypto.tink.KeysetEntry;
import crypto.tink.daead.PrimitiveEntry;
import crypto.tink.daead.PrimitiveSet;
import crypto.tink.internal.KeyCreatorInfo;
import crypto.tink.internal.LegacyKey;
import crypto.tink.internal.PrefixMap;
import crypto.tink.internal.PrimaryKeyMarker;
import crypto.tink.internal.PrimitiveWrapper;
import crypto.tink.util.OutputPrefix;

public final class AesSivWrapper implements PrimitiveWrapper {
    public static final AesSivWrapper INSTANCE = new AesSivWrapper();

    /**
     * Covers LegacyKey, while AesSivConstants.KEY_CREATOR covers AesSivKey.
     */
    public static final KeyCreatorInfo keyCreator = new KeyCreatorInfo(
            LegacyKey.class,
            DeterministicAead.class,
            new Logger(2)
    );

    @Override
    public final Class getPrimitiveClass() {
        return DeterministicAead.class;
    }

    @Override
    public final Object wrapKeyset(h_2 keyset, PrimitiveFactory primitives) throws GeneralSecurityException {
        HashMap map = new HashMap<>();
        for (int i = 0; i < ((List) keyset.b).size(); i++) {
            KeysetEntry keysetEntry = keyset.I(i);
            // Entries with any other status get no primitive and never reach the prefix map.
            if (keysetEntry.status.equals(KeyStatusType.ENABLED)) {
                DeterministicAead deterministicAead = (DeterministicAead) primitives.create(keysetEntry);
                Key key = keysetEntry.getKey();
                OutputPrefix outputPrefix;
                // Only these two key classes have a known output prefix, and any other class
                // aborts the whole wrap.
                if (key instanceof AesSivKey) {
                    outputPrefix = ((AesSivKey) key).outputPrefix;
                } else {
                    if (!(key instanceof LegacyKey)) {
                        throw new GeneralSecurityException("Cannot get output prefix for key of class " + key
                                .getClass().getName() + " with parameters " + key.getParameters());
                    }
                    outputPrefix = ((LegacyKey) key).getOutputPrefix();
                }
                PrimitiveEntry entry = new PrimitiveEntry(deterministicAead, keysetEntry.keyId);
                byte[] prefixBytes = outputPrefix.bytes;
                // A prefix of any other length stops wrapping at once and returns null, even if
                // earlier entries were already grouped.
                if (prefixBytes.length != 0 && prefixBytes.length != 5) {
                    Errors.logWarning("PrefixMap only supports 0 and 5 byte prefixes");
                    return null;
                }
                List list;
                // Keys that share a prefix go into one list in keyset order. For example, two
                // enabled keys with the same 5-byte prefix give one list of two entries.
                if (map.containsKey(outputPrefix)) {
                    list = (List) map.get(outputPrefix);
                } else {
                    list = new ArrayList<>();
                    map.put(outputPrefix, list);
                }
                list.add(entry);
            }
        }
        if (((Map) keyset.c).get(PrimaryKeyMarker.class) == null) {
            // The primary entry is built separately from keyset.K(), with its own primitive and
            // key ID.
            return new PrimitiveSet(
                    new PrimitiveEntry((DeterministicAead) primitives.create(keyset.K()), keyset.K().keyId),
                    new PrefixMap(map));
        }
        Errors.logMissingPrimary();
        return null;
    }

    @Override
    public final Class getKeyClass() {
        return DeterministicAead.class;
    }
}
