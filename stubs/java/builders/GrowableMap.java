// Stand-in for kotlin.collections.builders.MapBuilder (backing of SetBuilder), under the name the merged code uses.
package builders;

public class GrowableMap {
    /**
     * Holds keys only, with no values, unlike MapBuilder.
     */
    final java.util.LinkedHashSet<Object> elements = new java.util.LinkedHashSet<>();
    public int count;
    boolean frozen;

    public GrowableMap() {
    }

    public GrowableMap freeze() {
        frozen = true;
        return this;
    }
}
