// Stand-in for kotlin.collections.builders.MapBuilder (backing of SetBuilder), under the name the merged code uses.
package builders;

public class SetBacking {
    final java.util.LinkedHashSet<Object> elements = new java.util.LinkedHashSet<>();
    public int size;
    boolean frozen;

    public SetBacking() {
    }

    public SetBacking build() {
        frozen = true;
        return this;
    }
}
