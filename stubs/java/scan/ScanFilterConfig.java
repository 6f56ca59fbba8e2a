// Stand-in for kotlin.collections.EmptyList, under the name the merged code uses.
package scan;

public class ScanFilterConfig extends java.util.AbstractList<Object> implements java.util.RandomAccess, java.io.Serializable {
    public static final ScanFilterConfig INSTANCE = new ScanFilterConfig();

    private ScanFilterConfig() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
