// Stand-in for kotlin.collections.MapsKt, under the name the merged code uses.
package collections;

public class MapBuilder {
    public static java.util.Map mapOf(c9.g_2... pairs) {
        return d9.v_2.c(pairs);
    }

    public static java.util.Map buildMap(c9.g_2... pairs) {
        return d9.v_2.c(pairs);
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static int capacityFor(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    public static Object lookup(java.util.Map map, Object key) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }

    public static java.util.Map of(c9.g_2... pairs) {
        return mapOf(pairs);
    }

    public static java.util.Map build(Iterable pairs) {
        java.util.LinkedHashMap map = new java.util.LinkedHashMap();
        for (Object item : pairs) {
            c9.g_2 pair = (c9.g_2) item;
            map.put(pair.a, pair.b);
        }
        return java.util.Collections.unmodifiableMap(map);
    }
}
