package app.notify;


public final class ArrayBackedList extends ImmutableListBase {
    public static final ArrayBackedList EMPTY = new ArrayBackedList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    // Copies the elements into the given array and returns their count.
    @Override
    public final int c(Object[] dst) {
        Object[] objArr = this.elements;
        int size = this.length;
        System.arraycopy(objArr, 0, dst, 0, size);
        return size;
    }

    // Backing array.
    @Override
    public final Object[] f() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }

    // Start offset of the elements in the backing array.
    @Override
    public final int e() {
        return 0;
    }

    // End offset of the elements in the backing array.
    @Override
    public final int d() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        // Bounds come from length, not the array size, so slots past length cannot be reached.
        Preconditions.checkIndex(index, this.length);
        Object element = this.elements[index];
        // Throws NullPointerException when a null was stored at this index.
        element.getClass();
        return element;
    }

    /**
     * Keeps the given array without copying it; only its first length slots are elements.
     */
    public ArrayBackedList(Object[] elements2, int length) {
        this.elements = elements2;
        this.length = length;
    }
}
