// Stand-in for kotlin.ranges.IntProgressionIterator, under the name the merged code uses.
package ranges;

public class IndexIterator implements java.util.Iterator<Integer> {
    private final int step;
    private final int finalElement;
    public boolean hasNext;
    /**
     * Kotlin's iterator has no such field; here it always mirrors hasNext.
     */
    public boolean hasMore;
    private int next;

    public IndexIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.hasMore = hasNext;
        this.next = hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }

    public int nextInt() {
        int value = next;
        if (value == finalElement) {
            if (!hasNext) throw new java.util.NoSuchElementException();
            hasNext = false;
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }
}
