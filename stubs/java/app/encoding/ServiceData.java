// Stand-in for kotlin.collections.MapsKt.toList (Kotlin stdlib) on a nullable map, under the name the merged code uses.
package app.encoding;

import java.util.ArrayList;
import java.util.Map;

public final class ServiceData {
    private ServiceData() {
    }

    /** The map's entries as pairs, in the map's order; a null map gives an empty list. */
    public static ArrayList<c9.g_2> entries(Map<?, ?> map) {
        ArrayList<c9.g_2> pairs = new ArrayList<>();
        if (map == null) {
            return pairs;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            pairs.add(new c9.g_2(entry.getKey(), entry.getValue()));
        }
        return pairs;
    }
}
