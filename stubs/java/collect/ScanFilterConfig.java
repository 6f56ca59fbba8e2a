// Stand-in for kotlin.collections.EmptyList, under the name the merged code uses.
package collect;

public class ScanFilterConfig {
    public static final java.util.List EMPTY = kotlin.collections.CollectionsKt.emptyList();
}
