// Stand-in for kotlin.collections.EmptySet, under the name the merged code uses.
package d9;

public class u_2 {
    public static final java.util.Set a = kotlin.collections.SetsKt.emptySet();
}
