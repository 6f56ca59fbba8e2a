// Stand-in for com.google.crypto.tink.internal.MutablePrimitiveRegistry (Tink): primitive wrappers and constructors, under the name the merged code uses.
package crypto.tink.internal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conflicting registrations never throw here, as Tink's registry does.
 */
public final class KeyTypeRegistry {
    public static final KeyTypeRegistry INSTANCE = new KeyTypeRegistry();

    private final Map<Class, PrimitiveWrapper> wrappers = new LinkedHashMap<>();
    private final List<KeyCreatorInfo> keyCreators = new ArrayList<>();

    public synchronized void registerPrimitiveWrapper(PrimitiveWrapper wrapper) {
        wrappers.put(wrapper.getPrimitiveClass(), wrapper);
    }

    public synchronized void registerKeyCreator(KeyCreatorInfo keyCreator) {
        keyCreators.add(keyCreator);
    }
}
