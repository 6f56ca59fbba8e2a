// Stand-in for kotlin.collections.MapsKt (mapOf, mutableMapOf, getValue), under the name the merged code uses.
package d9;

public class v_2 {
    public static java.util.Map c(c9.g_2... pairs) {
        // Unmodifiable here; Kotlin's mapOf of several pairs gives a LinkedHashMap that Java code
        // can still change.
        return java.util.Collections.unmodifiableMap(d(pairs));
    }

    public static java.util.Map d(c9.g_2... pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
        for (c9.g_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }

    public static java.util.Map c(kotlin.Pair... pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }

    public static java.util.Map d(kotlin.Pair... pairs) {
        return kotlin.collections.MapsKt.mutableMapOf(pairs);
    }

    public static Object a(java.util.Map map, Object key) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }
}
