package app.fragment;

import collection.CacheMap;

public final class FragmentInitializer {

    // Instantiated only for its side effects at class load.
    static {
        // Zero initial capacity; the instance is not kept.
        new CacheMap(0);
    }

}
