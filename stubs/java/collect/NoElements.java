// Stand-in for kotlin.collections.EmptySet, under the name the merged code uses.
package collect;

public class NoElements {
    public static final java.util.Set INSTANCE = kotlin.collections.SetsKt.emptySet();
}
