// Stand-in for kotlin.collections.EmptySet, under the name the merged code uses.
package collections;

public class EmptySets {
    public static final java.util.Set VALUE = kotlin.collections.SetsKt.emptySet();
}
