// Stand-in for com.google.crypto.tink.internal.MutableSerializationRegistry (Tink), under the name the merged code uses.
package crypto.tink.internal;

import java.util.ArrayList;
import java.util.List;

public final class PrimitiveRegistryEntry {
    public static final PrimitiveRegistryEntry INSTANCE = new PrimitiveRegistryEntry();

    private final List<Object> keySerializers = new ArrayList<>();
    private final List<Object> keyParsers = new ArrayList<>();
    private final List<Object> parametersSerializers = new ArrayList<>();
    private final List<Object> parametersParsers = new ArrayList<>();

    /**
     * Only appends; Tink's registry throws when a different serializer or parser is already
     * registered.
     */
    public synchronized void registerKeySerializer(Object serializer) {
        keySerializers.add(serializer);
    }

    public synchronized void registerKeyParser(Object parser) {
        keyParsers.add(parser);
    }

    public synchronized void registerParametersSerializer(Object serializer) {
        parametersSerializers.add(serializer);
    }

    public synchronized void registerParametersParser(Object parser) {
        parametersParsers.add(parser);
    }
}
