// Stand-in for kotlin.collections.EmptyMap, under the name the merged code uses.
package collections;

public class EmptyMaps {
    public static final java.util.Map INSTANCE = kotlin.collections.MapsKt.emptyMap();
}
