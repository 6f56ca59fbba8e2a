// Stand-in for com.google.common.base.Preconditions (Guava, as shaded in Play services), under the name the merged code uses.
package app.notify;

public final class Preconditions {
    private Preconditions() {
    }

    /** checkElementIndex: 0 <= index < size. */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of range for size " + size);
        }
        return index;
    }

    /** checkPositionIndexes: 0 <= start <= end <= size. */
    public static void checkRange(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("range [" + start + ", " + end + ") out of range for size " + size);
        }
    }
}
