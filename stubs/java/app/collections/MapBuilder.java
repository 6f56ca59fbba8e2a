// Stand-in for kotlin.collections.MapsKt.mapOf, under the name the merged code uses.
package app.collections;

public class MapBuilder {
    public static java.util.Map fromPairs(c9.g_2... pairs) {
        // Returns an unmodifiable view, unlike Kotlin's mapOf, which returns the LinkedHashMap
        // itself (and an empty map for no pairs).
        java.util.LinkedHashMap map = new java.util.LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (c9.g_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return java.util.Collections.unmodifiableMap(map);
    }
}
