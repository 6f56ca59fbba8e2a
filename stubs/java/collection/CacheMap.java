// Stand-in for androidx.collection.SimpleArrayMap (AndroidX), under the name the merged code uses.
package collection;

import java.util.HashMap;

public final class CacheMap extends HashMap {
    public CacheMap(int capacity) {
        super(capacity);
    }
}
