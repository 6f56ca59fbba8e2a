// Stand-in for kotlin.collections.builders.ListBuilder, under the name the merged code uses.
package builders;

public class GrowableList extends java.util.ArrayList<Object> {
    private boolean frozen;

    public GrowableList() {
    }

    public GrowableList(int initialCapacity) {
        super(initialCapacity);
    }

    public GrowableList build() {
        frozen = true;
        return this;
    }

    public int length() {
        return size();
    }

    /**
     * Only add checks frozen; remove, set and clear still change a built list, unlike ListBuilder.
     */
    @Override
    public boolean add(Object element) {
        if (frozen) throw new UnsupportedOperationException();
        return super.add(element);
    }

    @Override
    public java.util.ListIterator listIterator(int index) {
        return new GrowableListIterator(super.listIterator(index));
    }
}
