// Stand-in for com.google.crypto.tink.internal.PrefixMap (Tink): primitives by output prefix, under the name the merged code uses.
package crypto.tink.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PrefixMap {
    public final Map<Object, List> entries;

    public PrefixMap(HashMap entries) {
        this.entries = Collections.unmodifiableMap(new HashMap<Object, List>(entries));
    }
}
