// Stand-in for kotlin.collections.EmptyList, under the name the merged code uses.
package d9;

public class s_2 {
    public static final java.util.List a = kotlin.collections.CollectionsKt.emptyList();
}
