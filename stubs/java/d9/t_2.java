// Stand-in for kotlin.collections.EmptyMap, under the name the merged code uses.
package d9;

public class t_2 {
    public static final java.util.Map a = kotlin.collections.MapsKt.emptyMap();
}
